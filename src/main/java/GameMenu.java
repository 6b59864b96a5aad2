/*
 * Runs the front end of a MIDP game on one Canvas as a state machine keyed by GameState, moving
 * through logo, music choice, cover, menu, help, rank, about, loading, play, win and loss screens.
 * A thread started in the constructor ticks about every 50 ms, advancing the current state's
 * animation and calling repaint(), while paint() and keyPressed() dispatch on the same GameState.
 * Each screen change is ChangeGame(s) followed by load_State(), which clears canPaint, frees and
 * loads that state's resources, then sets canPaint again. Play is handed to a GameCanvas built
 * during the loading screen, and saved progress and the rank list come from the SAVE object.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Serves both as the Canvas that gets painted and as the Runnable that drives the tick loop; each
 * GameCanvas is built with a reference back to this instance.
 */
public class GameMenu extends Canvas implements Runnable {
    /**
     * Runs only the empty jbInit, so midlet, music, thread and the fonts stay null and no tick
     * loop starts; the GameMIDlet constructor below is the one that sets the object up.
     */
    public  GameMenu() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }}

    /**
     * Builds a fresh GameCanvas and runs the same load steps, in the same order, that Run_loading
     * spreads over ticks: UI, ads, ad record, map, level init, level load, role init. Here they
     * all run at once with map and role 15, and the state then switches straight to game_run.
     */
    public void load_Canvas() {
        gc=new GameCanvas(this);
        gc.load_UI();
        gc.load_Ad();
        gc.load_AdRM();
        gc.load_Map(15);
        gc.init_level();
        gc.load_level();
        gc.init_Role(15);
        ChangeGame(CS.game_run);
        load_State();
    }

    /**
     * Field initialisers run in declaration order, so save exists before the rank_number
     * initialiser further down reads from it.
     */
    SAVE save = new SAVE("RECORD");     //RMS 对象
    StringAutoE    SAE;                 //自动翻页对象
    Random  random;                     //随机库
    Game_Music music;                   //音乐对象
    GameMIDlet midlet;                  //MIDLET 对象
    GameCanvas gc;                      //游戏对象
    Thread  thread;                     //线程对象
    public int  gameCount;
    long    sysdate;                        //记录线程的时间
    /**
     * Set by run() to the wall-clock length of the last tick, which covers the state step, the
     * repaint request and the 50 ms wait, so it is normally 50 or more.
     */
    int time=4;                             //记录每帧的时间
    /**
     * GAME keeps run() looping. canPaint is cleared by ChangeGame and load_State and set again at
     * the end of load_State.
     */
    boolean GAME,canPaint;                  //线程标志，渲染标志
    Font    lfont,sfont,mfont;   //大，小，中字体变量
    int GameState;                          //各模块ID
    /**
     * Decides whether state changes start a MIDI track; it is set on the music screen and toggled
     * by main menu item 2.
     */
    boolean  MUSIC=false;                            //音乐开关
    int cw,ch;                              //画布的宽和高
    int menuState;                           //菜单栏的状态
    int menuChoose;                         //菜单的选择
    /**
     * run() bounces it between 0 and 2 while in game_menu, and draw_menu adds it to the selected
     * row's y so that row bobs by up to 2 pixels.
     */
    int chooseY;                            //加亮条的Y坐标
    boolean choose_up;                      //加亮条的方向
    /**
     * On the logo screen it counts ticks from 0 to 20; on the music screen it is the 0–4 vertical
     * offset of the top image. Both exits reset it to 0.
     */
    int logoX;                              //logo计数与音乐图标的偏移
    /**
     * Either 0 (turn music on) or 1 (turn music off); draw_music moves the cursor 36 px per step
     * of this value.
     */
    int music_Num;                          //音乐的选择
    boolean music_up;                       //音扭的方向
    /**
     * Cycles 0–7 and is advanced in draw_cover, so it counts paints, not ticks.
     */
    int anykeyCount=0;                      //控制anykey
    /**
     * Loading progress in pixels, stepped by 4 per tick up to CS.cw in each loading phase.
     * loadImage also prints it when an image fails to load.
     */
    int loadX;                              //加载的X坐标
    /**
     * 0 while the GameCanvas is being built, 1 while the walk animation crosses the full bar.
     */
    int loadingState;                       //加载状态

    Image   logo_pic;                       //logo 图片
    Image[] music_pic;                      //音乐 图片组
    Image   cover_pic;                      //封面图片
    Image   menu_pic,rank_pic;                   //菜单图片
    Image   help_pic;                       //帮助图片
    Image   about_pic;                      //关于图片
    Image   back_pic;                       //返回图片
    Image   fail_pic;                       //游戏失败
    Image   win_pic;                        //游戏胜利
    Image[] menuState_pic,menuState1_pic;                   //菜单图片
    Image   menuback_pic;                   //菜单加亮条
    /**
     * Static, so it is shared by every GameMenu and can be reached as GameMenu.letter_pic without
     * an instance. It is loaded for help and about, and clean() nulls it for those states.
     */
    static Image letter_pic;    //字母
    /**
     * Ten digit images indexed by digit value, loaded for the rank screen and passed to
     * draw_number.
     */
    Image[] number_pic;                     //数字
    Image   anykey_pic;                     //anykey 图片

    /**
     * The game thread starts before the first state is set. paint() is kept back by canPaint until
     * load_State() has loaded the logo.
     */
    public GameMenu(GameMIDlet M) {
        midlet=M;                           //传到MIDLET 的对象
        music=new Game_Music();              //音乐对象
        GAME=true;
        canPaint=true;           //渲染控制
        random=new Random();                //随机对象
        lfont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_LARGE);
        sfont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_SMALL);
        mfont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        thread=new Thread(this);
        thread.start();
        ChangeGame(CS.game_logo); //设置起始的模块
        load_State();             //装入该模块的资源
        setFullScreenMode(true);
        // Layout uses CS's fixed size rather than getWidth()/getHeight(), so every screen is drawn
        // to CS.cw by CS.ch.
        cw=CS.cw;        ch=CS.ch;    }

    protected void showNotify() {    }
    /**
     * Both notifications are empty, so the tick thread keeps running while the canvas is hidden.
     */
    protected void hideNotify() {    }

    /**
     * Wraps Image.createImage for a resource path. On any failure it prints a message containing
     * loadX rather than the path and returns null, so the caller's field or array slot stays null.
     */
    public Image loadImage(String img_path){
        Image   temp_pic=null;
        try{
            temp_pic=Image.createImage(img_path);
        }catch(Exception e){
            System.out.println("Load Image is error!=="+loadX);
        }
        return temp_pic;
    }

    /**
     * Loads the images, text pager and music for the current GameState, so the caller must set
     * GameState with ChangeGame first. States with no case here, such as go_run and game_run, load
     * nothing, yet canPaint is still set true at the end.
     */
    public void load_State(){
        // ChangeGame has already set GameState, so clean() clears the fields of the state being
        // entered. The null checks below therefore find those fields null and reload them, while
        // the fields of the state being left are not cleared here.
        clean();
        // canPaint stays false while loading so that paint() skips drawing and never reads
        // half-loaded fields from the other thread.
        canPaint=false;
        // One catch covers the whole switch. A failure part way through a case leaves that case's
        // later fields unset, and the method still ends with canPaint true.
        try{
            switch(GameState){
                case CS.game_logo:
                    if(logo_pic==null){
                        logo_pic=loadImage("/logo/logo.png");
                    }
                    break;

                case CS.game_music:
                    if(music_pic==null){
                        // Three images: index 0 is drawn bobbing by logoX, index 1 is fixed, and
                        // index 2 is the cursor placed by music_Num.
                        music_pic=new Image[3];
                        for(int i=0;i<music_pic.length;i++){
                            music_pic[i]=loadImage("/logo/music_"+String.valueOf(i)+".png");
                        }
                    }
                    break;

                case CS.game_cover:
                    if(anykey_pic==null){
                        anykey_pic=loadImage("/anykey.png");
                    }
                    if(cover_pic==null){
                        cover_pic=loadImage("/backdrop/cover.png");
                    }
                    break;

                case CS.game_menu:
                    if(menu_pic==null){
                        // The menu background is the same file as the cover, loaded into its own
                        // field.
                        menu_pic=loadImage("/backdrop/cover.png");
                    }
                    if(menuState_pic==null){
                        // Eleven paired images, with the same index meaning in both arrays.
                        // draw_menu uses menuState_pic for the selected row and menuState1_pic for
                        // the others: 0–5 are main rows, 6–7 the music on/off icon, and 8–9 the
                        // sub list rows.
                        menuState_pic=new Image[11];
                        for(int i=0;i<menuState_pic.length;i++){
                            menuState_pic[i]=loadImage("/menustate/menu"+String.valueOf(i)+".png");
                        }
                    }
                    if(menuState1_pic==null){
                        menuState1_pic=new Image[11];
                        for(int i=0;i<menuState1_pic.length;i++){
                            menuState1_pic[i]=loadImage("/menustate/menu_"+String.valueOf(i)+".png");
                        }
                    }
                    if(menuback_pic==null){
                        menuback_pic=loadImage("/menustate/0.png");
                    }
                    break;

                case CS.game_help:
                    // Help and about each build a new StringAutoE over their text and the small
                    // font. keyPressed pages it through page_id and setPage, and the draw method
                    // calls drawPage.
                    SAE=new StringAutoE();
                    SAE.loadString(CS.help, sfont, CS.cw, CS.ch, 5,20, 13, 19);
                    letter_pic=loadImage("/letter.png");
                    help_pic=loadImage("/menustate/menu1.png");
                    back_pic=loadImage("/menustate/back.png");
                    break;

                case CS.game_rank:
                    // The rank array is re-read each time the screen opens, after clean() has set
                    // it to null, so scores saved since construction are shown.
                    rank_number=save.readRank();
                    rank_pic=loadImage("/backdrop/rank.png");
                    back_pic=loadImage("/menustate/back.png");
                    // Digit images 0–9 for draw_number.
                    number_pic=new Image[10];
                    for(int i=0;i<number_pic.length;i++){
                        number_pic[i]=loadImage("/letterBig/"+String.valueOf(i)+".png");
                    }
                    break;

                case CS.game_about:
                    SAE=new StringAutoE();
                    SAE.loadString("sample-$games Ltd"+                            "$Musterweg 1"+                            "$00000 Exampletown"+                            "$www.sample-$games.example"+                            "$All rights reserved 2009"+                            "$", sfont, CS.cw, CS.ch, 5,20, 13, 19);
                    letter_pic=loadImage("/letter.png");
                    about_pic=loadImage("/menustate/menu4.png");
                    back_pic=loadImage("/menustate/back.png");
                    break;

                case CS.game_win:
                    if(win_pic==null){
                        win_pic=loadImage("/backdrop/win.png");
                    }
                    // Win and loss start their track only when MUSIC is on. Leaving these screens
                    // by key restarts the menu track.
                    if(MUSIC){
                        music.init("/Win.mid");
                        music.play(true);
                    }
                    break;

                case CS.game_over:
                    if(fail_pic==null){
                        fail_pic=loadImage("/backdrop/fail.png");
                    }
                    if(MUSIC){
                        music.init("/Lose.mid");
                        music.play(true);
                    }

                    break;
            }
        }catch(Exception e){
            // Prints only the state id; canPaint is still restored below.
            System.out.println("GameState==="+GameState);
        }
        canPaint=true;
        }

    /**
     * Drops references to the images and pager of the state currently in GameState, then calls
     * System.gc() to ask the VM to collect them. States without a case, such as go_run and
     * game_run, free nothing here.
     */
    public void clean(){
        switch(GameState){
            case CS.game_logo:
                logo_pic=null;
                break;
            case CS.game_music:
                music_pic=null;
                break;
            case CS.game_cover:
                anykey_pic=null;
                cover_pic=null;
                break;
            case CS.game_menu:
                menu_pic=null;
                menuState_pic=null;
                menuState1_pic=null;
                menuback_pic=null;
                break;
            case CS.game_help:
                SAE=null;
                letter_pic=null;
                help_pic=null;
                back_pic=null;
                break;
            case CS.game_rank:
                rank_number=null;
                rank_pic=null;
                back_pic=null;
                number_pic=null;
                break;
            case CS.game_about:
                SAE=null;
                letter_pic=null;
                about_pic=null;
                back_pic=null;
                break;
            case CS.game_win:
                win_pic=null;
                break;
            case CS.game_over:
                fail_pic=null;
                break;
        }
        System.gc();
        }

    public void ChangeGame(int s) {
                canPaint=false;    // no frame is painted until load_State() has loaded the new state
                GameState=s;    //新游戏状态
    }

    /**
     * Routes a key press by GameState; every screen change made here goes through ChangeGame and
     * then load_State.
     */
    public void keyPressed(int keyCode) {
        // Negative key codes are folded to positive so they can be compared as positive values
        // with the CS key constants.
        keyCode=Math.abs(keyCode);
        switch(GameState){
            case CS.game_music:
                key_music(keyCode);
                break;

            // Any key on the cover opens the menu.
            case CS.game_cover:
                ChangeGame(CS.game_menu);
                load_State();
                break;

            case CS.game_menu:
                key_menu(keyCode);
                break;

            case CS.game_help:
                if(keyCode==CS.rs_key){
                    ChangeGame(CS.game_menu);
                    load_State();
                }else if(keyCode==Canvas.KEY_NUM4||keyCode==CS.left_key){
                    // Left pages back, clamped at 1. Right pages forward, clamped at page_num;
                    // with 3 pages, pressing right on page 3 stays on 3.
                    if(SAE.page_id>1){
                        SAE.page_id--;
                    }else{
                        SAE.page_id=1;
                    }
                    SAE.setPage(SAE.page_id);
                }else if(keyCode==Canvas.KEY_NUM6||keyCode==CS.right_key){
                    if(SAE.page_id<SAE.page_num){
                        SAE.page_id++;
                    }else{
                        SAE.page_id=SAE.page_num;
                    }
                    SAE.setPage(SAE.page_id);
                }
                break;

            case CS.game_rank:
                if(keyCode==CS.rs_key){
                    ChangeGame(CS.game_menu);
                    load_State();
                }
                break;

            case CS.game_about:
                if(keyCode==CS.rs_key){
                    ChangeGame(CS.game_menu);
                    load_State();
                }else if(keyCode==Canvas.KEY_NUM4||keyCode==CS.left_key){
                    // Same clamped paging as the help screen, applied to the about text.
                    if(SAE.page_id>1){
                        SAE.page_id--;
                    }else{
                        SAE.page_id=1;
                    }
                    SAE.setPage(SAE.page_id);
                }else if(keyCode==Canvas.KEY_NUM6||keyCode==CS.right_key){
                    if(SAE.page_id<SAE.page_num){
                        SAE.page_id++;
                    }else{
                        SAE.page_id=SAE.page_num;
                    }
                    SAE.setPage(SAE.page_id);
                }
                break;

            case CS.game_run:
                // During play every press is passed to gc.keyP; GameMenu handles none itself.
                gc.keyP(keyCode);
                break;

            case CS.game_win:
                // Resetting menuState and menuChoose means the menu, reached later through the
                // rank screen's back key, opens on the main list with the first item selected.
                menuState=0;
                menuChoose=0;
                ChangeGame(CS.game_rank);
                load_State();
                if(MUSIC){
                    music.init("/Menu.mid");
                    music.play(true);
                }
                break;

            case CS.game_over:
                // Loss follows the same path as win: any key goes to the rank screen and restarts
                // the menu track if music is on.
                menuState=0;
                menuChoose=0;
                ChangeGame(CS.game_rank);
                load_State();
                if(MUSIC){
                    music.init("/Menu.mid");
                    music.play(true);
                }
                break;
        }      }


    public void keyReleased(int keyCode) {
        keyCode=Math.abs(keyCode);
        // Releases matter only during play, where they go to gc.keyR.
        switch(GameState){
            case CS.game_run:
                gc.keyR(keyCode);
                break;
        }    }

    public void paint(Graphics g) {
        // canPaint is false while load_State() swaps resources, so no frame is drawn during a screen
        // change.
        if(canPaint){
            // Clears to black and sets the small font before each state draws, so a state that
            // covers only part of the screen sits on black.
            g.setColor(0,0,0);
            g.fillRect(0, 0, CS.cw, CS.ch);
            g.setFont(sfont);
            switch(GameState){
                case CS.game_logo:
                    draw_logo(g);
                    break;

                case CS.game_music:
                    draw_music(g);
                    break;

                case CS.game_cover:
                    draw_cover(g);
                    break;

                case CS.game_menu:
                    draw_menu(g);
                    break;

                case CS.game_help:
                    draw_help(g);
                    break;

                case CS.game_rank:
                    draw_rank(g);
                    break;

                case CS.game_about:
                    draw_about(g);
                    break;

                // go_run is the loading screen; it is drawn here while run() steps Run_loading.
                case CS.go_run:
                    draw_loading(g);
                    break;

                case CS.game_run:
                    gc.Game_Paint(g);
                    break;

                case CS.game_win:
                    draw_win(g);
                    break;

                case CS.game_over:
                    draw_fail(g);
                    break;
            }
        }
    }

    /**
     * Loops while GAME is true. Each tick records the start time, advances the current state,
     * requests a repaint, then waits 50 ms. Only the logo, music, menu, loading and play states
     * have per-tick work; the cover's blink advances in paint instead.
     */
    public void run() {
        // Holding thread's monitor is what allows thread.wait(50). Without it, wait would throw
        // IllegalMonitorStateException, which the catch below would print on every tick.
        synchronized(thread){
            while(GAME){
                try{
                    sysdate=System.currentTimeMillis();
                    switch(GameState){
                        case CS.game_logo:
                            Run_logo();
                            break;
                        case CS.game_music:
                            Run_music();
                            break;
                        case CS.game_menu:
                            // Bounces chooseY through 0,1,2,2,1,0 and repeats. The flip ticks hold
                            // the end value, so each cycle lasts six ticks.
                            if(choose_up){
                                if(chooseY==2){
                                    choose_up=false;
                                }else{
                                    chooseY++;
                                }
                            }else{
                                if(chooseY==0){
                                    choose_up=true;
                                }else{
                                    chooseY--;
                                }
                            }
                            break;
                        case CS.go_run:
                            Run_loading();
                            break;
                        case CS.game_run:
                            gc.Game_Run();
                            break;
                        default:
                    }
                    // repaint() only queues a paint; the drawing happens on the UI thread, which
                    // is why paint() checks canPaint.
                    repaint();
                    // The wait is made with the lock held, so a tick lasts 50 ms plus the work
                    // above.
                    thread.wait(50);
                    time=(int)(System.currentTimeMillis()-sysdate);
                }catch(Exception e){e.printStackTrace();}

            }
        }
        }

    /**
     * Draws a non-negative int of up to six digits from left to right, one image per digit, w
     * pixels apart, taking each digit by division and remainder. For n=345 and w=10 it draws
     * n_pic[3] at x, n_pic[4] at x+10 and n_pic[5] at x+20. Negative values and values above
     * 999999 draw nothing, and n_pic must hold images for 0–9.
     */
    public void draw_number(Graphics g,Image[] n_pic,int n,int x,int y,int w){
        if(n>=0){
            if(n<10){
                g.drawImage(n_pic[n], x, y, 0);
            }else if(n>=10&&n<=99){
                g.drawImage(n_pic[n/10], x, y, 0);
                g.drawImage(n_pic[n%10], x+w, y, 0);
            }else if(n>=100&&n<=999){
                g.drawImage(n_pic[n/100], x, y, 0);
                // (n%100)/10 is the tens digit: 345%100 is 45, and 45/10 is 4.
                g.drawImage(n_pic[(n%100)/10], x+w, y, 0);
                g.drawImage(n_pic[(n%100)%10], x+(w*2), y, 0);
            }else if(n>=1000&&n<=9999){
                g.drawImage(n_pic[n/1000], x, y, 0);
                g.drawImage(n_pic[(n%1000)/100], x+w, y, 0);
                g.drawImage(n_pic[((n%1000)%100)/10], x+(w*2), y, 0);
                g.drawImage(n_pic[((n%1000)%100)%10], x+(w*3), y, 0);
            }else if(n>=10000&&n<=99999){
                g.drawImage(n_pic[n/10000], x, y, 0);
                g.drawImage(n_pic[(n%10000)/1000], x+w, y, 0);
                g.drawImage(n_pic[((n%10000)%1000)/100], x+(w*2), y, 0);
                g.drawImage(n_pic[(((n%10000)%1000)%100)/10], x+(w*3), y, 0);
                g.drawImage(n_pic[(((n%10000)%1000)%100)%10], x+(w*4), y, 0);
            }else if(n>=100000&&n<=999999){
                g.drawImage(n_pic[n/100000], x, y, 0);
                g.drawImage(n_pic[(n%100000)/10000], x+w, y, 0);
                g.drawImage(n_pic[((n%100000)%10000)/1000], x+(w*2), y, 0);
                g.drawImage(n_pic[(((n%100000)%10000)%1000)/100], x+(w*3), y, 0);
                g.drawImage(n_pic[((((n%100000)%10000)%1000)%100)/10], x+(w*4), y, 0);
                g.drawImage(n_pic[((((n%100000)%10000)%1000)%100)%10], x+(w*5), y, 0);
            }
        }
        }

    /**
     * Paints the screen white and draws the logo centred on (64,80) only while logoX is below 20.
     */
    public void draw_logo(Graphics g){
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, CS.cw, CS.ch);
        if(logoX<20){
            g.drawImage(logo_pic, 64, 80, Graphics.HCENTER | Graphics.VCENTER);
        }
       }

    /**
     * Adds one to logoX per tick. On the tick after it reaches 20, it resets logoX and switches to
     * the music screen, so the logo stage lasts 21 ticks.
     */
    public void Run_logo(){
        if(logoX<20){
            logoX++;
        }else{
            logoX=0;
            ChangeGame(CS.game_music);
            load_State();
        }
        }

    public void draw_music(Graphics g){
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, CS.cw, CS.ch);
        // music_pic[0] moves down by logoX (0–4). The cursor music_pic[2] sits at x 27 for choice
        // 0 and x 63 for choice 1.
        g.drawImage(music_pic[0], 40, 12+logoX, 0);
        g.drawImage(music_pic[1], 22, 70, 0);
        g.drawImage(music_pic[2], 27+(music_Num*36), 93, 0);
        }

    /**
     * Bounces logoX between 0 and 4 with the same hold-at-the-ends pattern run() uses for chooseY.
     */
    public void Run_music(){
        if(music_up){
            if(logoX==4){
                music_up=false;
            }else{
                logoX++;
            }
        }else{
            if(logoX==0){
                music_up=true;
            }else{
                logoX--;
            }
        }
        }

    /**
     * Up/left and down/right both just flip music_Num between 0 and 1, because each wraps at those
     * bounds. Select on 0 starts the menu track if music was off, and select on 1 stops it if it
     * was on. Either way the screen goes to the cover and the cursor and logoX are reset.
     */
    public void key_music(int keyCode){
        if(keyCode==Canvas.KEY_NUM2||keyCode==CS.up_key||keyCode==Canvas.KEY_NUM4||keyCode==CS.left_key){
            if(music_Num>0){
                music_Num--;
            }else{
                music_Num=1;
            }
        }else if(keyCode==Canvas.KEY_NUM8||keyCode==CS.down_key||keyCode==Canvas.KEY_NUM6||keyCode==CS.right_key){
            if(music_Num<1){
                music_Num++;
            }else{
                music_Num=0;
            }
        }else if(keyCode==Canvas.KEY_NUM5||keyCode==CS.center_key
        		||keyCode==CS.ls_key){
            if(music_Num==0){
                if(!MUSIC){
                    MUSIC=true;
                    music.init("/Menu.mid");
                    music.play(true);
                }
                ChangeGame(CS.game_cover);
                load_State();
                music_Num=0;
                music_up=false;
                logoX=0;
            }else if(music_Num==1){
                if(MUSIC){
                    MUSIC=false;
                    music.stop();
                }
                ChangeGame(CS.game_cover);
                load_State();
                music_Num=0;
                music_up=false;
                logoX=0;
            }
        }
        }


    /**
     * Draws the cover image, then advances anykeyCount once per paint through 0–7. The prompt is
     * shown when the count mod 4 is 0 or 1, so it blinks two paints on and two off, 30 px above
     * the bottom.
     */
    public void draw_cover(Graphics g){
        g.drawImage(cover_pic, 0, 0, 0);
        if(anykeyCount<7){
            anykeyCount++;
        }else{
            anykeyCount=0;
        }
        if(anykeyCount%4==0||anykeyCount%4==1){
            g.drawImage(anykey_pic, 64, ch-30, Graphics.HCENTER | Graphics.TOP);
        }
        }

    /**
     * Draws the list for menuState: 0 is the six-row main list, 1 the two-row sub list. Each row
     * has a bar at my1 + row*mh and a label 8 px lower at my2 + row*mh, so with mh=26 the main
     * bars sit at y 0, 26, 52, 78, 104 and 130. The row equal to menuChoose uses its menuState_pic
     * label and adds chooseY to both bar and label.
     */
    public void draw_menu(Graphics g){
        g.drawImage(menu_pic, 0, 0, 0);
        int my1=0;
        int my2=8;
        int mh=26;
        int musicx1=10;
        int musicx2=20;
        switch(menuState){
            case 0:
                // Every case repeats the whole list and differs only in which row gets chooseY and
                // the selected image.
                switch(menuChoose){
                    case 0:
                        g.drawImage(menuback_pic, 64, my1+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[0], 64, my2+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[1], 64, my2+mh, Graphics.HCENTER | Graphics.TOP);
                        // Row 2 carries two images: the label shifted 10 px left and an on/off
                        // icon 20 px right, index 6 when MUSIC is on and 7 when off.
                        g.drawImage(menuState1_pic[2], 64-musicx1, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState1_pic[6], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState1_pic[7], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState1_pic[3], 64, my2+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[4], 64, my2+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[5], 64, my2+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 1:
                        g.drawImage(menuback_pic, 64, my1+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[0], 64, my2+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[1], 64, my2+mh+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[2], 64-musicx1, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState1_pic[6], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState1_pic[7], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState1_pic[3], 64, my2+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[4], 64, my2+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[5], 64, my2+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 2:
                        g.drawImage(menuback_pic, 64, my1, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[0], 64, my2+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[1], 64, my2+mh, Graphics.HCENTER | Graphics.TOP);
                        // When row 2 is selected, its label and the music icon both take chooseY,
                        // so they bob together.
                        g.drawImage(menuState_pic[2], 64-musicx1, my2+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState_pic[6], 64+musicx2, my2+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState_pic[7], 64+musicx2, my2+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState1_pic[3], 64, my2+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[4], 64, my2+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[5], 64, my2+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 3:
                        g.drawImage(menuback_pic, 64, my1, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[0], 64, my2+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[1], 64, my2+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[2], 64-musicx1, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState1_pic[6], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState1_pic[7], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState_pic[3], 64, my2+(mh*3)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[4], 64, my2+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[5], 64, my2+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 4:
                        g.drawImage(menuback_pic, 64, my1, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[0], 64, my2+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[1], 64, my2+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[2], 64-musicx1, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState1_pic[6], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState1_pic[7], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState1_pic[3], 64, my2+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[4], 64, my2+(mh*4)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[5], 64, my2+(mh*5), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 5:
                        g.drawImage(menuback_pic, 64, my1, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+(mh*5)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[0], 64, my2+0, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[1], 64, my2+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[2], 64-musicx1, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        if(MUSIC){
                            g.drawImage(menuState1_pic[6], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }else{
                            g.drawImage(menuState1_pic[7], 64+musicx2, my2+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        }
                        g.drawImage(menuState1_pic[3], 64, my2+(mh*3), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[4], 64, my2+(mh*4), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[5], 64, my2+(mh*5)+chooseY, Graphics.HCENTER | Graphics.TOP);

                }
                break;

            case 1:
                // Sub list rows sit lower and further apart: bars at y 60+26=86 and 70+52=122,
                // labels at 94 and 130, using images 8 and 9.
                switch(menuChoose){
                    case 0:
                        g.drawImage(menuback_pic, 64, my1+60+mh+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+70+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[8], 64, my2+60+mh+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[9], 64, my2+70+(mh*2), Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 1:
                        g.drawImage(menuback_pic, 64, my1+60+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuback_pic, 64, my1+70+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState1_pic[8], 64, my2+60+mh, Graphics.HCENTER | Graphics.TOP);
                        g.drawImage(menuState_pic[9], 64, my2+70+(mh*2)+chooseY, Graphics.HCENTER | Graphics.TOP);
                        break;
                }
                break;

        }
       }

    /**
     * Fills a flat colour, draws the title centred at y 5 and the back image flush with the
     * bottom-right corner (x = cw minus its width, y = ch minus its height), then lets SAE draw
     * the current text page.
     */
    public void draw_help(Graphics g){
        g.setColor(0xb9b36c);
        g.fillRect(0, 0, CS.cw, CS.ch);
        g.drawImage(help_pic, 64, 5, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(back_pic, cw-back_pic.getWidth(), ch-back_pic.getHeight(), 0);
        SAE.drawPage(g);
        }

    /**
     * Filled once at construction from save. After that, each entry to the rank screen nulls it in
     * clean() and then reloads it in load_State.
     */
    long[] rank_number=save.readRank();

    /**
     * Draws one row per saved value, 22 px apart from y 41, centring each number in a 106-px span
     * from x 22 with 10-px digits: x = 22 + (106 - digits*10)/2. For 345, with three digits, that
     * gives 22+38 = 60. Values are cast to int, and draw_number draws nothing for those above
     * 999999.
     */
    public void draw_rank(Graphics g){
        g.drawImage(rank_pic, 0, 0, 0);
        for(int num=0;num<rank_number.length;num++){
            draw_number(g,number_pic,(int)rank_number[num],22+(106-digit((int)rank_number[num])*10)/2,41+num*22,10);
        }
        g.drawImage(back_pic, cw-back_pic.getWidth(), ch-back_pic.getHeight(), 0);
       }
    /**
     * Counts decimal digits by range. Anything below 10, including 0 and negatives, counts as 1,
     * and values from 100000000 up count as 9.
     */
    public int digit(int X){
        int d=0;
        if(X<10){
            d=1;
        }else if(X<100){
            d=2;
        }else if(X<1000){
            d=3;
        }else if(X<10000){
            d=4;
        }else if(X<100000){
            d=5;
        }else if(X<1000000){
            d=6;
        }else if(X<10000000){
            d=7;
        }else if(X<100000000){
            d=8;
        }else{
            d=9;
        }
        return d;
        }

    /**
     * Same layout as draw_help, with the about title image.
     */
    public void draw_about(Graphics g){
        g.setColor(0xb9b36c);
        g.fillRect(0, 0, CS.cw, CS.ch);
        g.drawImage(about_pic, 64, 5, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(back_pic, cw-back_pic.getWidth(), ch-back_pic.getHeight(), 0);
        SAE.drawPage(g);
        }

    public void draw_win(Graphics g) {
        g.drawImage(win_pic, 0, 0, 0);
    }

    public void draw_fail(Graphics g) {
        g.drawImage(fail_pic,0,0,0);
    }

    /**
     * Phase 0 fills a bar near the bottom to loadX pixels inside a white outline, with LOADING...
     * above it. Phase 1 shows the bar full and draws gc's role at loadX+10 and two mosquito copies
     * at loadX-10 and loadX-20.
     */
    public void draw_loading(Graphics g) {
        g.setColor(0,0,0);
        g.fillRect(0, 0, CS.cw, CS.ch);
        switch(loadingState){
            case 0:
                g.setColor(0x00FFFF);
                g.fillRect(0,ch-10,loadX,4);
                g.setColor(0xffffff);
                g.drawRect(0,ch-11,cw-1,5);
                g.setColor(0x00FF00);
                g.drawString("LOADING...", 64, ch-50, Graphics.HCENTER | Graphics.TOP);
                break;
            case 1:
                //画底下的长条
                g.setColor(0x00FFFF);
                g.fillRect(0,ch-10,cw-1,4);
                g.setColor(0xffffff);
                g.drawRect(0,ch-11,cw-1,5);
                // Role_act and Mosquito_act belong to the GameCanvas built in phase 0. animate()
                // is called here in paint, so their frames advance per paint, not per tick.
                gc.Role_act.play(g,10+loadX,ch-20);
                gc.Role_act.animate();
                gc.Mosquito_act.play(g,-10+loadX,ch-20);
                gc.Mosquito_act.play(g,-20+loadX,ch-20);
                gc.Mosquito_act.animate();
                break;
        }

    }

    /**
     * Spreads GameCanvas creation over ticks so the bar can move. Phase 0 adds 4 to loadX each
     * tick and runs one load step at fixed values; phase 1 runs loadX from 0 up to CS.cw again for
     * the walk animation, and then play starts.
     */
    public void Run_loading() {
        switch(loadingState){
            case 0:
                if(loadX<CS.cw){
                    // On the first tick, music stops and a new GameCanvas is created. menuChoose
                    // still holds the sub list choice, so 1 with a saved record restores level,
                    // score and life; anything else starts at level 1, score 0 and life 8.
                    if(loadX==0){
                        if(MUSIC){
                            music.stop();
                        }
                        gc=new GameCanvas(this);
                        //读取存档，有无存档，取得上关数据值
                        if(save.readRecord()&&menuChoose==1){
                            gc.level=save.readLevel();
                            gc.score=(int)save.readScore();
                            gc.roleLife=save.readLife();
                        }else{
                            gc.level=1;
                            gc.score=0;
                            gc.roleLife=8;
                        }
                    }
                    // loadX goes 4, 8, 12 and so on, so it lands exactly on 20, 40, 60, 80, 100
                    // and 120. The step at value v runs only if CS.cw is above v-4, so the level
                    // load at 120 needs CS.cw above 116; the steps keep the order UI, ads, map,
                    // level init, level load.
                    loadX+=4;
                    if(loadX==20){
                        gc.load_UI();
                    }else if(loadX==40){
                        gc.load_Ad();
                        gc.load_AdRM();
                    }else if(loadX==60){
                        gc.load_Map(gc.level);
                    }else if(loadX==80){
                    }else if(loadX==100){
                        gc.init_level();
                    }else if(loadX==120){
                        gc.load_level();
                    }
                }else{
                    // Once loadX reaches CS.cw, the bar restarts for phase 1, and
                    // Role_act.setAnim(4,0) is called before phase 1 first draws the role.
                    loadX=0;
                    loadingState=1;
                    gc.Role_act.setAnim(4,0);
                }
                break;
            case 1:
                if(loadX<CS.cw){
                    loadX+=4;
                }else{
                    // init_Role runs only after the walk animation, and then the state moves to
                    // game_run. The game track's file name is built from gc.getrandom(2).
                    gc.init_Role(gc.level);
                    ChangeGame(CS.game_run);
                    load_State();

                    if(MUSIC){
                        music.init("/Game"+gc.getrandom(2)+".mid");
                        music.play(true);
                    }
                }
                break;

        }      }

    /**
     * Up and down wrap within the current list, 0–5 in the main list and 0–1 in the sub list; up
     * from 0 in the main list gives 5. Select acts on menuChoose, and the back key only leaves the
     * sub list.
     */
    public void key_menu(int keyCode) {
        if(keyCode==Canvas.KEY_NUM2||keyCode==CS.up_key){
            switch(menuState){
                case 0:
                    if(menuChoose>0){
                        menuChoose--;
                    }else{
                        menuChoose=5;
                    }
                    break;
                case 1:
                    if(menuChoose>0){
                        menuChoose--;
                    }else{
                        menuChoose=1;
                    }
                    break;
            }
        }else if(keyCode==Canvas.KEY_NUM8||keyCode==CS.down_key){
            switch(menuState){
                case 0:
                    if(menuChoose<5){
                        menuChoose++;
                    }else{
                        menuChoose=0;
                    }
                    break;
                case 1:
                    if(menuChoose<1){
                        menuChoose++;
                    }else{
                        menuChoose=0;
                    }
                    break;
            }
        }else if(keyCode==Canvas.KEY_NUM5||keyCode==CS.center_key
        		||keyCode==CS.ls_key){
            switch(menuState){
                case 0:
                    switch(menuChoose){
                        case 0:
                            // Opening the sub list leaves menuChoose at 0, so its first row starts
                            // selected.
                            menuState=1;
                            break;
                        case 1:
                            ChangeGame(CS.game_help);
                            load_State();
                            break;
                        case 2:
                            // Toggles music in place: the screen stays on the menu and only the
                            // on/off icon changes.
                            MUSIC=!MUSIC;
                            if(MUSIC){
                                music.init("/Menu.mid");
                                music.play(true);
                            }else{
                                music.stop();
                            }
                            break;

                        case 3:
                            ChangeGame(CS.game_rank);
                            load_State();
                            break;
                        case 4:
                            ChangeGame(CS.game_about);
                            load_State();
                            break;
                        case 5:
                            // The midlet's exit is called directly; the tick loop is not stopped
                            // here.
                            midlet.exit();
                            break;
                    }
                    break;
                case 1:
                    switch(menuChoose){
                        case 0:
                            System.out.println("新游戏开始。。。");
                            // Both sub choices reset loadingState and loadX so that Run_loading
                            // starts from phase 0 with a new GameCanvas. Whether saved data is
                            // used is decided there, from menuChoose and save.readRecord().
                            loadingState=0;
                            loadX=0;
                            ChangeGame(CS.go_run);
                            load_State();
                            break;
                        case 1:
                            // Both branches enter loading the same way; the record check here
                            // changes only the printed message.
                            if(save.readRecord()){
                                System.out.println("有存储。。。");
                                loadingState=0;
                                loadX=0;
                                ChangeGame(CS.go_run);
                                load_State();
                            }else{
                                System.out.println("没有存储。。。");
                                loadingState=0;
                                loadX=0;
                                ChangeGame(CS.go_run);
                                load_State();
                            }
                            break;
                    }
                    break;
            }
        }else if(keyCode==CS.rs_key&&menuState==1){
            // Back from the sub list returns to the main list with the first item selected.
            menuState=0;
            menuChoose=0;
        }
        }

        /**
         * Maps a character code to an index: 48–57 give 0–9, 65–90 give 10–35, 97–122 give 36–61,
         * and the listed punctuation codes plus 8216 give 62–78. Any other character gives 0, the
         * same index as code 48. Being static, it needs no GameMenu instance.
         */
        public static int letterId(char c)
        {
        int id = 0;
        switch (c)     {
            case 48:
           id = 0;
           break;
           case 49:
           id = 1;
           break;
       case 50:
           id = 2;
           break;
       case 51:
           id = 3;
           break;
       case 52:
            id = 4;
            break;
       case 53:
           id = 5;
           break;
       case 54:
           id = 6;
           break;
       case 55:
           id = 7;
           break;
       case 56:
           id = 8;
           break;
       case 57:
           id = 9;
           break;
       case 65:
           id = 10;
           break;
       case 66:
           id = 11;
           break;
       case 67:
           id = 12;
           break;
       case 68 :
            id = 13;
            break;
       case 69 :
            id = 14;
            break;
       case 70 :
            id = 15;
            break;
       case 71 :
            id = 16;
            break;
       case 72:
            id = 17;
            break;
       case 73 :
            id = 18;
            break;
       case 74 :
            id = 19;
            break;
       case 75 :
            id = 20;
            break;
       case 76 :
            id = 21;
            break;
       case 77:
            id = 22;
            break;
       case 78 :
            id = 23;
            break;
       case 79 :
            id = 24;
            break;
       case 80 :
            id = 25;
            break;
       case 81 :
            id = 26;
            break;
        case 82 :
            id = 27;
            break;
        case 83 :
            id = 28;
            break;
        case 84 :
            id = 29;
            break;
       case 85:
            id = 30;
            break;
        case 86 :
            id = 31;
            break;
        case 87 :
            id = 32;
            break;
        case 88 :
            id = 33;
            break;
        case 89 :
            id = 34;
            break;
        case 90:
            id = 35;
            break;
        case 97 :
            id = 36;
            break;
        case 98 :
            id = 37;
            break;
       case 99:
            id = 38;
            break;
        case 100:
            id = 39;
            break;
        case 101 :
            id = 40;
            break;
        case 102 :
            id = 41;
            break;
       case 103:
            id = 42;
            break;
        case 104 :
            id = 43;
            break;
       case 105:
            id = 44;
            break;
        case 106 :
            id = 45;
            break;
        case 107:
            id = 46;
            break;
        case 108 :
            id = 47;
            break;
        case 109 :
            id = 48;
            break;
        case 110:
            id = 49;
            break;
        case 111 :
            id = 50;
            break;
       case 112:
            id = 51;
            break;
        case 113 :
            id = 52;
            break;
        case 114 :
            id = 53;
            break;
        case 115:
            id = 54;
            break;
        case 116 :
            id = 55;
            break;
        case 117 :
            id = 56;
            break;
        case 118:
            id = 57;
            break;
        case 119 :
            id = 58;
            break;
        case 120:
           id = 59;
           break;
       case 121:
           id = 60;
           break;
       case 122:
            id = 61;
            break;
       case 44:
           id = 62;
           break;
       case 46 :
            id = 63;
            break;
        case 33 :
            id = 64;
            break;
        case 63:
            id = 65;
            break;
        case 58 :
            id = 66;
            break;
        case 40:
            id = 67;
            break;
        case 41:
            id = 68;
            break;
        case 64 :
            id = 69;
            break;
        case 91:
            id = 70;
            break;
        case 93 :
            id = 71;
            break;
        case 126 :
            id = 72;
            break;
        case 8216:
            id = 73;
            break;
        case 42:
            id = 74;
            break;
        case 61 :
            id = 75;
            break;
        case 62:
            id = 76;
            break;
        case 47:
            id = 77;
            break;
       case 45:
            id = 78;
            break;
        }
        return id;
        }

    private void jbInit() throws Exception {
    }

}

package com.ixvedor.celebrityass;

//Helper class used to access application resources
 
public final class R {
     
    public static final class attr {
    }
    public static final class color {
        public static final int background_color=0x7f060001;
        public static final int correct_answer=0x7f060002;
        public static final int incorrect_answer=0x7f060003;
        public static final int text_color=0x7f060000;
        public static final int BLACK=0x7f060004;
        public static final int GREEN=0x7f060005;
    }
    
         public static final class drawable {
        public static final int blank_bg=0x7f020000;
        public static final int border=0x7f020001;
        public static final int bronze=0x7f020002;
        public static final int btn_normal=0x7f020003;
        public static final int correct_answer=0x7f020004;
        public static final int dialog_body=0x7f020005;
        public static final int dialog_footer=0x7f020006;
        public static final int dialog_title=0x7f020007;
        public static final int help_ic=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int info_ic=0x7f02000a;
        public static final int mainbg=0x7f02000b;
        public static final int menu=0x7f02000c;
        public static final int playbutton=0x7f02000d;
        public static final int push_icon=0x7f02000e;
        public static final int splashscreen=0x7f02000f;
        public static final int tipbg=0x7f020010;
        public static final int tool_ic=0x7f020011;
        public static final int topgif=0x7f020012;
        public static final int wrong_answer=0x7f020013;
    }
    
    public static final class id {
        public static final int imageView=0x7f0c0003;
        public static final int textView=0x7f0c0004;
        public static final int logo=0x7f0c0025;
        public static final int row1=0x7f0c0005;
        public static final int cup=0x7f0c0006;
        public static final int row2=0x7f0c0007;
        public static final int title_template=0x7f0c0009;
        public static final int message=0x7f0c0008;
        public static final int icon=0x7f0c000a;
        public static final int alertTitle=0x7f0c000b;
        public static final int titleDivider=0x7f0c000c;
        public static final int newButton=0x7f0c000d;
        public static final int newGuessButton=0x7f0c000e;
        public static final int yourlogo=0x7f0c000f;
        public static final int playbutton=0x7f0c0013;
        public static final int llToast=0x7f0c0014;
        public static final int llToastContent=0x7f0c0016;
        public static final int tvTitleToast=0x7f0c0015;
        public static final int tvImageToast=0x7f0c0017;
        public static final int tvTextToast=0x7f0c0018;
        public static final int linearLayout=0x7f0c0019;
        public static final int questionView=0x7f0c001b;
        public static final int quizImageView=0x7f0c001c;
        public static final int buttonLayout=0x7f0c001d;
        public static final int tableRow0=0x7f0c001e;
        public static final int tableRow1=0x7f0c001f;
        public static final int tableRow2=0x7f0c0020;
        public static final int tableRow3=0x7f0c0021;
        public static final int aboutUs=0x7f0c0001;
        public static final int aboutApp=0x7f0c0002;
        public static final int helptext=0x7f0c0010;
        public static final int splash=0x7f0c0022;
        public static final int help=0x7f0c0024;
        public static final int topgif=0x7f0c0012;
        public static final int tvTimeCount=0x7f0c001a;
        public static final int TimerAndDisplay=0x7f0c0000;
        public static final int selector=0x7f0c0023;
        public static final int helptext1=0x7f0c0011;
    }
    
    public static final class style {
        public static final int base=0x7f090002;
        public static final int blinkText=0x7f090001;
        public static final int normalText=0x7f090000;
        public static final int title=0x7f090003;
        public static final int body=0x7f090004;
        public static final int dialog=0x7f090005;
        public static final int MyTheme=0x7f090006;
    }
       public static final class string {
        public static final int app_name=0x7f080000;
        public static final int choices=0x7f080001;
        public static final int desc=0x7f080002;
        public static final int correct=0x7f080003;
        public static final int guesses=0x7f080004;
        public static final int of=0x7f080005;
        public static final int ok=0x7f080006;
        public static final int question=0x7f080007;
        public static final int category=0x7f080008;
        public static final int reset_quiz=0x7f080009;
        public static final int level_over=0x7f08000a;
        public static final int yourAppLogo=0x7f08000b;
        public static final int homeactivity=0x7f08000c;
        public static final int textHelp=0x7f08000d;
        public static final int textHelp1=0x7f08000e;
        public static final int logo_html=0x7f08000f;
    }
    
    public static final class dimen {
        public static final int image_width=0x7f0a0000;
        public static final int image_height=0x7f0a0001;
        public static final int text_size=0x7f0a0002;
        public static final int btntextsize=0x7f0a0003;
    }
       public static final class anim {
        public static final int linear_interpolator=0x7f040000;
        public static final int splash_anim=0x7f040001;
    }
       public static final class layout {
        public static final int airpush_notify=0x7f030001;
        public static final int alert_dialog_title=0x7f030003;
        public static final int alert_dialog_message=0x7f030002;
        public static final int button=0x7f030004;
        public static final int guess_button=0x7f030005;
        public static final int about=0x7f030000;
        public static final int help=0x7f030006;
        public static final int home=0x7f030007;
        public static final int logo=0x7f030008;
        public static final int main=0x7f030009;
        public static final int splash=0x7f03000a;
    }
       public static final class raw {
        public static final int alarm=0x7f050000;
        public static final int correct=0x7f050001;
    }
     public static final class array {
        public static final int pictureList=0x7f070000;
    }
    public static final class menu {
        public static final int menu=0x7f0b0000;
    }
}

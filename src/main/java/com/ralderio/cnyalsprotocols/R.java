package com.ralderio.cnyalsprotocols;

public final class R {
    public static final class array {
        public static final int tut_links=0x7f070001;
        public static final int tut_titles=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040000;
        public static final int cnydarkblue=0x7f040005;
        public static final int cnydarkgreen=0x7f040007;
        public static final int cnydarkgrey=0x7f040003;
        public static final int cnygrey=0x7f040002;
        public static final int cnylightgrey=0x7f040004;
        public static final int cnyred=0x7f040006;
        public static final int white=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int adultwhiteicon=0x7f020000;
        public static final int androidsponsoredby=0x7f020001;
        public static final int chartswhiteicon=0x7f020002;
        public static final int childwhiteicon=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int mainadultbutton=0x7f020005;
        public static final int mainbackround=0x7f020006;
        public static final int mainchartsbutton=0x7f020007;
        public static final int mainchildbutton=0x7f020008;
        public static final int mainspecialbutton=0x7f020009;
        public static final int maintoolsbutton=0x7f02000a;
        public static final int ninesannotated=0x7f02000b;
        public static final int specialicon=0x7f02000c;
        public static final int toolsburnwhiteicon=0x7f02000d;
        public static final int toolsconverterwhiteicon=0x7f02000e;
        public static final int toolsgcswhiteicon=0x7f02000f;
        public static final int toolsobwhiteicon=0x7f020010;
        public static final int toolswhiteicon=0x7f020011;
    }
    public static final class id {
        public static final int Button01=0x7f0a000a;
        public static final int Button02=0x7f0a0009;
        public static final int HospitalLinearLayout=0x7f0a0015;
        public static final int LinearLayout1=0x7f0a0000;
        public static final int LinearLayout2=0x7f0a0037;
        public static final int TextView02=0x7f0a000b;
        public static final int TextView04=0x7f0a0007;
        public static final int action_settings=0x7f0a0042;
        public static final int codeAdultButton=0x7f0a0022;
        public static final int codePediButton=0x7f0a0023;
        public static final int detailsWebView=0x7f0a0005;
        public static final int gcsEyeMinusButton=0x7f0a000d;
        public static final int gcsEyeNumberTextView=0x7f0a000c;
        public static final int gcsEyePlusButton=0x7f0a000e;
        public static final int gcsGCSNumLabelTextView=0x7f0a0013;
        public static final int gcsGCSNumberTextView=0x7f0a0014;
        public static final int gcsLinearLayout1=0x7f0a0006;
        public static final int gcsMotorLabelTextView=0x7f0a000f;
        public static final int gcsMotorMinusButton=0x7f0a0011;
        public static final int gcsMotorNumberTextView=0x7f0a0010;
        public static final int gcsMotorPlusButton=0x7f0a0012;
        public static final int gcsVerbalNumberTextView=0x7f0a0008;
        public static final int hospitalMapButton=0x7f0a0016;
        public static final int hospitalPhoneButton=0x7f0a0017;
        public static final int hospitalRecCodeTextView=0x7f0a0018;
        public static final int hospitalTraumaTextView=0x7f0a0019;
        public static final int listProtocolName=0x7f0a0041;
        public static final int loadScreenTextViewLoading=0x7f0a0001;
        public static final int mainAdultButton=0x7f0a001a;
        public static final int mainChartsButton=0x7f0a001d;
        public static final int mainChildButton=0x7f0a001b;
        public static final int mainCodeButton=0x7f0a0020;
        public static final int mainMedConButton=0x7f0a001f;
        public static final int mainSpecialButton=0x7f0a001c;
        public static final int mainSponsorsImageView=0x7f0a0021;
        public static final int mainToolsButton=0x7f0a001e;
        public static final int progressbar=0x7f0a0002;
        public static final int splashLoadTextView=0x7f0a0003;
        public static final int toolsBurnButton=0x7f0a0026;
        public static final int toolsConverterButton=0x7f0a0025;
        public static final int toolsConverterConvertButton=0x7f0a002d;
        public static final int toolsConverterEditText1=0x7f0a0029;
        public static final int toolsConverterEditText2=0x7f0a002a;
        public static final int toolsConverterLabel1=0x7f0a002b;
        public static final int toolsConverterLabel2=0x7f0a002c;
        public static final int toolsConverterSpinner=0x7f0a0028;
        public static final int toolsGCSButton=0x7f0a0024;
        public static final int toolsOBDueDateButton=0x7f0a003f;
        public static final int toolsOBDueDateLabelTV=0x7f0a0038;
        public static final int toolsOBDueDateTextView=0x7f0a0039;
        public static final int toolsOBGestAgeLabelTV=0x7f0a003a;
        public static final int toolsOBGestAgeTextView=0x7f0a003b;
        public static final int toolsOBLastPeriodButton=0x7f0a003d;
        public static final int toolsOBOrTextView=0x7f0a003e;
        public static final int toolsOBResetButton=0x7f0a0040;
        public static final int toolsOBTrimesterTextView=0x7f0a003c;
        public static final int toolsOBWheelButton=0x7f0a0027;
        public static final int toolsUBurnBSAPercentEditText=0x7f0a002f;
        public static final int toolsUBurnBSASeekBar=0x7f0a0030;
        public static final int toolsUBurnCalculateButton=0x7f0a0034;
        public static final int toolsUBurnFirst24TextView=0x7f0a0036;
        public static final int toolsUBurnFirst8TextView=0x7f0a0035;
        public static final int toolsUBurnNinesImageView=0x7f0a0004;
        public static final int toolsUBurnTBSAPTextView=0x7f0a002e;
        public static final int toolsUBurnWeightEditText=0x7f0a0032;
        public static final int toolsUBurnWeightSpinner=0x7f0a0033;
        public static final int toolsUBurnWeightTextView=0x7f0a0031;
    }
    public static final class layout {
        public static final int activity_cnyload=0x7f030000;
        public static final int activity_details_view=0x7f030001;
        public static final int activity_gcs=0x7f030002;
        public static final int activity_hospital_list=0x7f030003;
        public static final int activity_main=0x7f030004;
        public static final int activity_protocol_list=0x7f030005;
        public static final int activity_spcode_pedor_adult=0x7f030006;
        public static final int activity_tools=0x7f030007;
        public static final int activity_tools_converter=0x7f030008;
        public static final int activity_uburn=0x7f030009;
        public static final int activity_upregnant=0x7f03000a;
        public static final int protocol_list_item=0x7f03000b;
    }
    public static final class menu {
        public static final int cnyload=0x7f090000;
        public static final int details_view=0x7f090001;
        public static final int gc=0x7f090002;
        public static final int hospital_list=0x7f090003;
        public static final int main=0x7f090004;
        public static final int protocol_list=0x7f090005;
        public static final int spcode_pedor_adult=0x7f090006;
        public static final int tools=0x7f090007;
        public static final int tools_converter=0x7f090008;
        public static final int uburn=0x7f090009;
        public static final int upregnant=0x7f09000a;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int loading=0x7f060003;
        public static final int local_json_filename=0x7f060006;
        public static final int localfilespath=0x7f06000b;
        public static final int splash_load_text=0x7f060008;
        public static final int title_activity_details_view=0x7f060009;
        public static final int title_activity_gcs=0x7f06000e;
        public static final int title_activity_hospital_list=0x7f06000c;
        public static final int title_activity_main=0x7f060004;
        public static final int title_activity_protocol_list=0x7f060005;
        public static final int title_activity_spcode_pedor_adult=0x7f06000a;
        public static final int title_activity_tools=0x7f06000d;
        public static final int title_activity_tools_converter=0x7f06000f;
        public static final int title_activity_uburn=0x7f060011;
        public static final int title_activity_upregnant=0x7f060010;
        public static final int tools_converter_spinner_title=0x7f060007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}

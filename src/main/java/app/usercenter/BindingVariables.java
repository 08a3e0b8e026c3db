package app.usercenter;

/**
 * The ids of the data binding variables that the layouts of the app declare (the app's BR
 * numbering, merged over all modules). The generated bindings compare against these ids, and the
 * BR classes take the same values (ActivityMainBindingImpl keeps vm at 37).
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int accountHint = 1;
    public static final int accountId = 2;
    public static final int activity = 3;
    public static final int amount = 4;
    public static final int appCenterVM = 5;
    public static final int appCommonVm = 6;
    public static final int appDetailsGiftTabVm = 7;
    public static final int avatar = 8;
    public static final int bindTelVM = 9;
    public static final int bmWebView = 10;
    public static final int bmbCount = 11;
    public static final int bmbRedpointVisible = 12;
    public static final int bmdCount = 13;
    public static final int buttonText = 14;
    public static final int cardCount = 15;
    public static final int cardRedpointVisible = 16;
    public static final int click = 17;
    public static final int clickHandler = 18;
    public static final int clickListener = 19;
    public static final int clickProxy = 20;
    public static final int currentLevelBadge = 21;
    public static final int data = 22;
    public static final int dateHint = 23;
    public static final int enabled = 24;
    public static final int endTimeText = 25;
    public static final int fragment = 26;
    public static final int gameHint = 27;
    public static final int gameId = 28;
    public static final int growthText = 29;
    public static final int headObservable = 30;
    public static final int inviteCode = 31;
    public static final int inviteTip = 32;
    public static final int invitedCount = 33;
    public static final int itemObservable = 34;
    public static final int levelName = 35;
    public static final int levelVisibility = 36;
    public static final int vm = 37;
    public static final int loadAction = 38;
    public static final int loginHint = 39;
    public static final int nextLevelBadge = 40;
    public static final int nickname = 41;
    public static final int pending = 42;
    public static final int presenter = 43;
    public static final int progressMax = 44;
    public static final int progressText = 45;
    public static final int progressValue = 46;
    public static final int rewardCount = 47;
    public static final int rewardText = 48;
    public static final int roleId = 49;
    public static final int roleName = 50;
    public static final int serverName = 51;
    public static final int setting = 52;
    public static final int settingRedpointVisible = 53;
    public static final int showLoader = 54;
    public static final int signButtonText = 55;
    public static final int signDone = 56;
    public static final int signed = 57;
    public static final int streakText = 58;
    public static final int submitStatus = 59;
    public static final int submitType = 60;
    public static final int subtitle = 61;
    public static final int textColor = 62;
    public static final int tipText = 63;
    public static final int treasureDetail = 64;
    public static final int viewModel = 65;
    public static final int vipBadge = 66;
    public static final int vipImg = 67;
    public static final int vipImgVisible = 68;
    public static final int vipRedpointVisible = 69;
    public static final int vmTransactionDetail = 70;

    // upper-case names that some screens use for the same variables
    public static final int all = _all;
    public static final int ACTIVITY = activity;
    public static final int CLICK_PROXY = clickProxy;
    public static final int PRESENTER = presenter;
    public static final int VIEW_DATA = data;
    public static final int VIEW_MODEL = viewModel;
    public static final int VM = vm;
}

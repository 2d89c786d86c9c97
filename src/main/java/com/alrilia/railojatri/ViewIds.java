package com.alrilia.railojatri;

/**
 * The view ids that the code looks up through this class; each equals the R.id of its name.
 */
public final class ViewIds {
    public static final int ARRIVAL_TIME = R.id.ARRIVAL_TIME;
    public static final int DEPARTURE_TIME = R.id.DEPARTURE_TIME;
    public static final int STATION_NAME = R.id.STATION_NAME;
    public static final int adView = R.id.adView;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int btnBack = R.id.btnBack;
    public static final int btnBackToLogin = R.id.btnBackToLogin;
    public static final int btnDone = R.id.btnDone;
    public static final int btnForgotPassword = R.id.btnForgotPassword;
    public static final int btnLogin = R.id.btnLogin;
    public static final int btnPaymentLink = R.id.btnPaymentLink;
    public static final int btnResentVerificationEmail = R.id.btnResentVerificationEmail;
    public static final int btnResetPassword = R.id.btnResetPassword;
    public static final int btnReturnToLogin = R.id.btnReturnToLogin;
    public static final int btnSignUp = R.id.btnSignUp;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btnTryAgain = R.id.btnTryAgain;
    public static final int containerHaveAccount = R.id.containerHaveAccount;
    public static final int destStation = R.id.destStation;
    public static final int dotTileWidget = R.id.dotTileWidget;
    public static final int emptyText = R.id.emptyText;
    public static final int etAccountNumber = R.id.etAccountNumber;
    public static final int etEmail = R.id.etEmail;
    public static final int etFromStation = R.id.etFromStation;
    public static final int etName = R.id.etName;
    public static final int etPassword = R.id.etPassword;
    public static final int etToStation = R.id.etToStation;
    public static final int etTrxId = R.id.etTrxId;
    public static final int firstStopText = R.id.firstStopText;
    public static final int ivMenu = R.id.ivMenu;
    public static final int lastStopText = R.id.lastStopText;
    public static final int layoutContent = R.id.layoutContent;
    public static final int loginLayout = R.id.loginLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int progressLayout = R.id.progressLayout;
    public static final int rotateLoading = R.id.rotateLoading;
    public static final int rvCoachNames = R.id.rvCoachNames;
    public static final int rvLiveStations = R.id.rvLiveStations;
    public static final int rvTrainList = R.id.rvTrainList;
    public static final int searchInput = R.id.searchInput;
    public static final int searchList = R.id.searchList;
    public static final int srcStation = R.id.srcStation;
    public static final int statusRecycler = R.id.statusRecycler;
    public static final int swipeContainer = R.id.swipeContainer;
    public static final int tabLayout = R.id.tabLayout;
    public static final int textViewStatus = R.id.textViewStatus;
    public static final int tilDisplayName = R.id.tilDisplayName;
    public static final int tilEmail = R.id.tilEmail;
    public static final int tilPass = R.id.tilPass;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarContainer = R.id.toolbarContainer;
    public static final int trainName = R.id.trainName;
    public static final int trainNumber = R.id.trainNumber;
    public static final int tvEmpty = R.id.tvEmpty;
    public static final int tvMenu = R.id.tvMenu;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvOffDay = R.id.tvOffDay;
    public static final int tvResetEmailSent = R.id.tvResetEmailSent;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvTrainName = R.id.tvTrainName;
    public static final int tvTrainNo = R.id.tvTrainNo;
    public static final int tvTrainRoute = R.id.tvTrainRoute;
    public static final int tvTrainTime = R.id.tvTrainTime;
    public static final int tvVerifyEmailSent = R.id.tvVerifyEmailSent;
    public static final int viewFlipper = R.id.viewFlipper;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
}

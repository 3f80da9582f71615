/*
 * Hosts the game's GL activity and connects the game scene to Android services. A handler loop
 * polls request flags that GameScene raises, clears each one and acts on it: saving, ads, sign-in,
 * achievements, leaderboard and dialogs. Progress lives in the static SaveData, which is read from
 * preferences in onCreate, written back on saves and in onDestroy, and mirrored to a Play Games
 * snapshot once the player is signed in. The signInBusy and snapshotBusy flags stop overlapping
 * async calls from starting while an earlier one is still pending.
 */
package com.obvora.drrocket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameActivity extends com.obvora.framework.gl.GLGameActivity {
    /**
     * Gates every Log.e call in this class; with it false, nothing is logged.
     */
    public static boolean debugLog = false;
    public static boolean debugMode = false; //all levels open and frames counted
    public static boolean adsActive = true; //a loaded banner may open the menu early

    public static final Random random = new Random(); //random number generator
    public static SaveData saveData = new SaveData(); //data to save
    /**
     * saveToCloud does nothing while this is false. onSignedIn sets it directly when local data is
     * past first play; otherwise the cloud load path sets it, whether that load succeeds or fails.
     */
    public static boolean cloudLoaded = false; //true after loading from cloud
    public static AdStatusListener adListener = null; //ad status listener
    /**
     * Refreshed from isConnected at the start of every loop tick, so it can lag a sign-in or
     * sign-out by up to one tick.
     */
    public static boolean signedIn = false;
    /**
     * Set while a sign-in or sign-out task is pending. It is cleared by their callbacks, by
     * onSignInFailed and by onStop, and every sign-in entry point returns early while it is true.
     */
    public static boolean signInBusy = false; //sign in flag
    /**
     * scoreCallback copies rank here before overwriting rank. On the first score load both get the
     * same value, so no rank change shows at start.
     */
    public static int previousRank = 0; //previous rank
    public static int rank = 0; //current rank

    boolean assetsNotLoaded = true; //true if assets need to be loaded

    GameScene gameScene = null; //game scene
    boolean adShown = false; //flag to check if advertisement is shown
    private AdView bannerAd = null; //ad view
    private InterstitialAd interstitialAd = null; //interstitial ad.
    /**
     * showBanner reloads the banner only when more than 30000 ms have passed since this time.
     */
    private long lastAdTime = 0; //time of last ad load
    /**
     * autoSave skips unforced cloud uploads within 40000 ms of this time.
     */
    long lastSyncTime = 0; //last sync time
    /**
     * scoreCallback ignores any leaderboard score whose holder id differs from this value,
     * compared without regard to case.
     */
    private String playerId = "id"; //player id
    /**
     * Until the first leaderboard score arrives, a cloud save that is adopted keeps the local best
     * score and tag.
     */
    private boolean firstScoreLoaded = false; //flag to check if the first score was loaded
    /**
     * unlockAchievements uses indices 0 to 9. The flags start false for each new activity
     * instance, so each reached achievement is sent once per instance.
     */
    public boolean[] achievementUnlocked = new boolean[11]; //achievements status
    public boolean snapshotBusy; //flag to check if snapshots are being used

    //for Game Service
    private GoogleSignInClient signInClient = null; //sign in client
    private AchievementsClient achievementsClient = null; //achievements client
    private LeaderboardsClient leaderboardsClient = null; //leaderboard client
    private SnapshotsClient snapshotsClient = null; //snapshot client
    private GoogleSignInAccount account = null; //account

    /**
     * Cached leaderboard best as a decimal string. submitScore parses it with Integer.parseInt, so
     * it must stay within int range.
     */
    private static String bestScore="0"; //best score
    private static String bestScoreTag="0"; //best score tag

    //handler for game loop
    Handler handler;
    /**
     * Runs updateFrame. onCreate posts it first, then updateFrame reposts it, and onDestroy
     * removes it.
     */
    Runnable gameLoop;

    //game loop
    public void updateFrame() {
        // Every branch below reads a one-shot flag from GameScene and clears it first, so each
        // request is handled once even if the action throws later.
        signedIn = isConnected();

        if (gameScene!=null){
            // The pause request is only acknowledged; no further action is taken here.
            if (gameScene.pauseRequested){
                //pause requested
                gameScene.pauseRequested=false;
            }

            if (gameScene.developerPageRequested) {
                //exit requested
                gameScene.developerPageRequested = false;
                // Any failure to start the store activity, such as no app to handle it, is
                // swallowed so the loop keeps running.
                try{
                    startActivity(getDeveloperPageIntent());
                }
                catch (Exception e){

                }
            }

            if (gameScene.saveRequested) {
                //save requested
                gameScene.saveRequested=false;

                // A forced save bypasses the 40-second throttle, so the cloud upload is attempted
                // right away if the player is signed in.
                autoSave(true);
            }
            if (gameScene.settingsChanged) {
                //settings were changed
                gameScene.settingsChanged=false;

                // An unforced autoSave, so settings changes reach the cloud at most once every 40
                // seconds.
                saveProgress();
            }
            if (gameScene.achievementsRequested) {
                //show achievements requested
                gameScene.achievementsRequested=false;
                showAchievements();
            }
            if (gameScene.leaderboardRequested) {
                //show leaderboard requested
                gameScene.leaderboardRequested=false;
                showLeaderboard();
            }
            if (gameScene.scoreUpdated) {
                //score was updated
                gameScene.scoreUpdated = false;
                // The saved best score string must hold a plain integer, because Long.parseLong
                // throws otherwise.
                submitScore(Long.parseLong(saveData.bestScore));
            }
            if (gameScene.gameOverRequested) {
                //game over requested
                gameScene.gameOverRequested = false;
                // Achievements are checked only when a game ends, against the counters in
                // saveData.
                unlockAchievements();
            }
            if (gameScene.interstitialRequested){
                //interstitial ad show requested
                gameScene.interstitialRequested=false;

                showInterstitial();
            }
            if (gameScene.signOutRequested){
                //signout requested
                gameScene.signOutRequested = false;
                signOut();
            }
            if (gameScene.signInRequested){
                //sign in requested
                gameScene.signInRequested = false;
                signInWithPrompt();
            }
            if (gameScene.tutorialFinish){
                //tutorial finished
                gameScene.tutorialFinish=false;
                showRateDialog();
            }
            // The flag is not cleared; once finish() runs, isFinishing() makes the loop stop
            // reposting itself.
            if (gameScene.quitRequested){
                //finish the activity when quitting is requested
                finish();
            }

            if (gameScene.transitionStarted){
                //when the first transition starts
                if (gameScene.state==4){
                    // Acts only after the scene has been in state 4 for more than 0.3 s. Clearing
                    // transitionStarted then makes this check and the sign-in prompt run once.
                    if (gameScene.stateTime>0.3f){
                        gameScene.transitionStarted=false;
                        // A failed package name check closes the activity before any sign-in is
                        // attempted.
                        if (isPackageInvalid()){
                            finish();
                        }
                        else{
                            if (!signedIn){
                                signInWithPrompt();
                            }
                        }
                    }
                }
            }

            // First display of the banner. It waits until the ad has loaded, fadeTimer reaches 100
            // and the state is not 1, 2 or 3. It then attaches the view to rootLayout once, and
            // adShown sends later ticks to the branch below.
            if (!adShown && bannerAd!=null && adListener!=null && gameScene.fadeTimer>=100) {
                //show ad
                if (adListener.loaded &&
                        gameScene.state != 1 &&
                        gameScene.state != 3 &&
                        gameScene.state != 2) {
                    adShown = true;
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    rootLayout.addView(bannerAd, params);
                    bannerAd.setVisibility(View.VISIBLE);
                }
            }
            else if (adShown) {
                //show or hide ad
                if (gameScene.state != 1 &&
                        gameScene.state != 3 &&
                        gameScene.state != 2){
                    // After the banner is attached, states 1 to 3 hide it and all other states
                    // show it. Both helpers return early when the banner is already in that
                    // visibility, so calling them every tick is cheap.
                    showBanner();
                }
                else{
                    hideBanner();
                }
            }
        }

        // The loop reposts itself every 300 ms and stops once the activity is finishing or
        // destroyed, so the flags below are checked about three times a second, each in its own
        // tick.
        if (!isFinishing()) handler.postDelayed(gameLoop, 300);
    }

    //check if the package name is right
    boolean isPackageInvalid(){
        // Returns true unless the package name is exactly 21 characters long and holds the
        // expected letter at each of six fixed positions. A null name or any exception also counts
        // as invalid.
        try{
            String pkg = getPackageName();
            if (pkg==null) return true;
            if (pkg.length()!=21) return true;
            if (pkg.charAt(6)!='s') return true;
            if (pkg.charAt(8)!='n') return true;
            if (pkg.charAt(10)!='h') return true;
            if (pkg.charAt(13)!='d') return true;
            if (pkg.charAt(15)!='r') return true;
            if (pkg.charAt(18)!='k') return true;
        }
        catch (Exception e){
            return true;
        }
        return false;
    }

    /****ADS****/
    public void initAds(){
        // Reset so updateFrame attaches this newly created banner instead of assuming an older one
        // is on screen.
        adShown = false;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        adListener = new AdStatusListener();
        bannerAd.setAdListener(adListener);
        bannerAd.setVisibility(View.VISIBLE);

        // The first load sets the reload clock, so showBanner will not request a new ad within 30
        // s of startup.
        lastAdTime = System.currentTimeMillis();
        AdRequest request = new AdRequest.Builder().build();
        bannerAd.loadAd(request);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_inte_id));
        com.google.android.gms.ads.AdListener intelistener = new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed(){
                // Requests the next interstitial as soon as one is closed, so a later
                // showInterstitial can find it ready.
                loadInterstitial();
            }
        };
        interstitialAd.setAdListener(intelistener);
        loadInterstitial();
    }
    public void showBanner(){
        // Acts only when the banner is not visible yet. It resumes the ad and reloads when the
        // last load is more than 30000 ms old. For example, shown again 45 s after the last load,
        // it sends a new request and resets lastAdTime; shown again at 20 s, it only resumes the
        // old ad.
        if (bannerAd!=null && bannerAd.getVisibility()!=View.VISIBLE){
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.resume();

            long time = System.currentTimeMillis();
            if (time-lastAdTime>30000){
                lastAdTime = time;
                bannerAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
    public void hideBanner(){
        if (bannerAd!=null && bannerAd.getVisibility()!=View.INVISIBLE){
            // The ad is paused before it is hidden, so a hidden banner does no work until
            // showBanner resumes it.
            bannerAd.pause();
            bannerAd.setVisibility(View.INVISIBLE);
        }
    }
    public void loadInterstitial(){
        if (interstitialAd==null) return;
        // Skips the request when an ad is already loaded, so a ready interstitial is not replaced.
        if (!interstitialAd.isLoaded()){
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }
    private void showInterstitial(){
        if (interstitialAd!=null) {
            if (interstitialAd.isLoaded()){
                // Music is paused before the full-screen ad. Nothing in this method resumes it.
                if (GameAssets.music!=null) GameAssets.music.pause();
                interstitialAd.show();
            }
            else{
                // When no ad is ready, this call only starts a load and shows nothing; the next
                // request may find it ready.
                loadInterstitial();
            }
        }
    }

    //back navigation depends on the current scene state
    @Override
    public void onBackPressed() {
        if (isFinishing()) return;
        if (gameScene==null) return;

        // Maps the current state to the state back leads to: 1 and 2 go to 6, 4 to 9, 5 to 4, 6 to
        // the scene's mode and 7 to prevState, while 9 closes the activity. Any other state
        // ignores back.
        switch (gameScene.state){
            case 1:
            case 2:
                gameScene.setState(6);
                break;
            case 4:
                gameScene.setState(9);
                break;
            case 5:
                gameScene.setState(4);
                break;
            case 6:
                // Leaving state 6 returns to the stored mode, resets the current lane and turns
                // showAll off.
                gameScene.setState(gameScene.mode);
                gameScene.lanes[gameScene.currentLane].reset();
                gameScene.showAll=false;
                break;
            case 7:
                gameScene.setState(gameScene.prevState);
                break;
            case 9:
                finish();
                break;
        }
    }

    /****ONCREATE****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // cloudLoaded is static and outlives the activity within the process, so each new instance
        // must read the cloud again before it may upload.
        cloudLoaded=false;

        // Games sign-in plus the Drive app folder scope, which the Saved Games snapshots in
        // loadFromCloud and saveToCloud require.
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .requestScopes(Drive.SCOPE_APPFOLDER)
                        .build());
        //ad
        initAds();

        GameAssets.clearUiSprites();
        // Replaces the static saveData with the copy stored in preferences under "gamestate".
        loadLocally();

        gameLoop = new Runnable() {
            @Override
            public void run() {
                updateFrame();
            }
        };
        handler = new Handler();
        // The first tick runs after 1000 ms; updateFrame then reposts every 300 ms.
        handler.postDelayed(gameLoop, 1000);
    }

    /****ONDESTROY****/
    @Override
    public void onDestroy() {
        if (debugLog) Log.e("GameActivity", "onDestroy");
        // Progress is written to preferences before the loop stops and resources are released.
        saveLocally();
        handler.removeCallbacks(gameLoop);

        if (GameAssets.music!=null){
            GameAssets.music.dispose();
        }

        if (bannerAd!=null){
            bannerAd.destroy();
            // Nulled so the ad branches in updateFrame and the lifecycle methods skip the
            // destroyed view.
            bannerAd=null;
        }
        super.onDestroy();
    }

    /****ONPAUSE****/
    @Override
    public void onPause() {
        if (GameAssets.music!=null){
            GameAssets.music.pause();
        }
        if (bannerAd!=null){
            bannerAd.pause();
        }
        if (debugLog) Log.e("GameActivity", "onPause");
        super.onPause();
    }

    /****ONRESUME****/
    @Override
    public void onResume() {
        super.onResume();
        // Tried on every resume; it returns at once when the player is already connected or a
        // sign-in is pending.
        signInSilently();
        if (debugLog) Log.e("GameActivity", "onResume");
        if (bannerAd!=null){
            bannerAd.resume();
        }
    }

    /****ONSTOP****/
    @Override
    public void onStop() {
        // Clears the busy flag so the next onResume can start a fresh silent sign-in, even if an
        // earlier task never reported back.
        signInBusy = false;
        if (debugLog) Log.e("GameActivity", "onStop");
        if (GameAssets.music!=null){
            GameAssets.music.pause();
        }
        // States 1, 2 and 3 are moved to state 6 when the activity stops, the same target back
        // uses for states 1 and 2.
        if (gameScene!=null && (gameScene.state==3 || gameScene.state==1 || gameScene.state==2)){
            gameScene.setState(6);
        }
        super.onStop();
    }

/****ONACTIVITYRESULT****/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code signInWithPrompt uses for the interactive sign-in intent.
        // Results for 5001, used by the achievements and leaderboard screens, fall through
        // unhandled.
        if (requestCode==9001){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onSignedIn(account);
            } catch (ApiException apiException) {
                // The failure clears the clients, then shows the status code appended with no
                // space. For example, status 12501 shows "Sign in failed12501". Toast errors are
                // ignored.
                onSignInFailed();
                try{
                    Toast.makeText(this, "Sign in failed" +
                            apiException.getStatusCode(), Toast.LENGTH_SHORT).show();
                }
                catch (Exception e){

                }

            }
        }
    }

    //show dialog to rate the game
    void showRateDialog(){
        // The positive button opens the store listing for this package through a market URI and
        // ignores a missing store app; the negative button only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = createDialogBuilder();
        alertDialogBuilder
                .setTitle(getString(R.string.RateUs))
                .setMessage(getString(R.string.PleaseHelpUsToImprove))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id="
                                            + getPackageName())));
                        } catch (Exception e) {
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

    //autosave
    public void autoSave(boolean forced){
        // Always saves locally first. The cloud upload needs a connection and either a forced call
        // or more than 40000 ms since the last sync. For example, with the last sync at 0 s, an
        // unforced call at 25 s stays local and one at 41 s uploads. lastSyncTime moves even when
        // saveToCloud then returns early.
        saveLocally();

        if (isConnected()){
            long time = System.currentTimeMillis();
            if (forced || time-lastSyncTime>40000){
                lastSyncTime = time;
                saveToCloud();
            }
        }
    }

    //save progress
    public void saveProgress() {
        //save
        autoSave(false);
    }

    //game surface callbacks
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        // The first surface loads the logo. Later surface creations only reload assets.
        if (assetsNotLoaded) {
            GameAssets.loadLogo(this);
            assetsNotLoaded = false;
        }
        else {
            if (debugLog) Log.e("GameActivity", "Assets reload");
            GameAssets.reloadAssets();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);

        // Whenever the surface changes, the scene's camera resumes (new sizes, last view again)
        // while audio is enabled, and pauses otherwise.
        if (com.obvora.framework.audio.Audio.enabled) {
            if (gameScene!=null && gameScene.camera!=null) {
                gameScene.camera.resume();
            }
        }
        else {
            if (gameScene!=null && gameScene.camera!=null) {
                gameScene.camera.pause();
            }
        }
    }

    @Override
    public com.obvora.framework.Screen getStartScreen() {
        // The scene is created once and reused when the framework asks again, and touch input is
        // bound only at creation.
        if (gameScene==null){
            gameScene = new GameScene(this);
            gameScene.bindTouch(input);
        }

        return gameScene;
    }

    public void loadLocally(){
        //loads data locally
        SharedPreferences data = getPreferences(MODE_PRIVATE);
        // getPreferences returns this activity's own preference file. The key here must match the
        // one saveLocally writes.
        saveData = new SaveData(data, "gamestate");
    }

    private void saveLocally(){
        //save data locally
        SharedPreferences data = getPreferences(MODE_PRIVATE);
        saveData.saveTo(data, "gamestate");
    }

    //when play game service signed in
    private void onSignedIn(GoogleSignInAccount account) {
        if (debugLog) Log.e("GameActivity", "onConnected");

        // Compares the account by reference. The same object only clears the busy flag, while a
        // different one rebuilds all three clients and fetches the player, keeping signInBusy true
        // until that fetch completes.
        if (this.account!=account){
            if (debugLog) Log.e("GameActivity", "onConnected differenct user");
            signInBusy = true;
            this.account = account;
            achievementsClient = Games.getAchievementsClient(this, account);
            leaderboardsClient = Games.getLeaderboardsClient(this, account);
            snapshotsClient = Games.getSnapshotsClient(this, account);
            PlayersClient playersClient = Games.getPlayersClient(this, account);
            playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(Task<Player> task) {
                    signInBusy = false;
                    if (task.isSuccessful()){
                        Player p = task.getResult();

                        playerId = p.getPlayerId();

                        // Reads the cloud save only when local data still looks like a first play,
                        // with unlockStage 1 and best score "0". Otherwise local data wins and
                        // cloudLoaded is set so uploads are allowed.
                        if (saveData.unlockStage == 1 && saveData.bestScore.equals("0")){
                            //if it's the first play only
                            if (!cloudLoaded) loadFromCloud();
                        }
                        else{
                            cloudLoaded = true;
                        }

                        if (leaderboardsClient!=null){
                            // The result goes to scoreCallback, which reconciles the leaderboard
                            // best with saveData.
                            leaderboardsClient.loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_dr__rocket), 2, 0)
                                    .addOnSuccessListener(scoreCallback);
                        }
                    }
                }
            });
        }
        else{
            signInBusy = false;
        }
    }

    /**
     * Tries a silent sign-in first and falls back to the interactive sign-in screen, whose result
     * arrives in onActivityResult with code 9001.
     */
    void signInWithPrompt(){
        if (isConnected()) return;
        if (signInBusy) return;

        signInBusy = true;

        try{
            Task<GoogleSignInAccount> task = signInClient.silentSignIn();
            task.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    // Busy is cleared before either path, so the interactive intent runs without
                    // the busy guard. Any failure to start it is ignored.
                    signInBusy = false;
                    if (task.isSuccessful()) {
                        if (debugLog) Log.e("GameActivity", "signInSilently(): success");
                        onSignedIn(task.getResult());
                    } else {
                        if (debugLog) Log.e("GameActivity", "signInSilently(): failure", task.getException());
                        try{
                            startActivityForResult(signInClient.getSignInIntent(), 9001);
                        }
                        catch (Exception e){

                        }
                    }
                }
            });
        }
        catch (Exception e){
            signInBusy = false;
        }
    }

    /**
     * Unlike signInWithPrompt, a failure here never shows UI; it only calls onSignInFailed.
     */
    public void signInSilently() {
        if (isConnected()) return;
        if (signInBusy) return;

        if (debugLog) Log.e("GameActivity", "signInSilently()");
        signInBusy = true;

        try{
            Task<GoogleSignInAccount> task = signInClient.silentSignIn();
            task.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        if (debugLog) Log.e("GameActivity", "signInSilently(): success");
                        onSignedIn(task.getResult());
                    } else {
                        if (debugLog) Log.e("GameActivity", "signInSilently(): failure", task.getException());
                        onSignInFailed();
                    }
                }
            });
        }
        catch (Exception e){
            signInBusy = false;
        }
    }

    public void onSignInFailed() {
        if (debugLog) Log.e("GameActivity", "onConnectionFailed");

        // Clearing any one client is enough for isConnected to report false. The account field is
        // left as it is.
        signInBusy = false;
        achievementsClient = null;
        leaderboardsClient = null;
        snapshotsClient = null;
    }

    private void signOut() {
        if (debugLog) Log.e("GameActivity", "signOut");

        // Skipped while another sign-in or sign-out is pending. When the task finishes, the
        // clients are dropped whether or not it succeeded.
        if (signInBusy) return;

        signInBusy = true;
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(Task<Void> task) {
                        signInBusy = false;
                        if (task.isSuccessful()) {
                            if (debugLog) Log.e("GameActivity", "signOut() : success");
                        }
                        onSignInFailed();
                    }

                });
    }

    public void showAchievements(){
        // When connected, fetches the achievements screen intent and starts it with code 5001;
        // when not, it asks the player to sign in instead.
        if (isConnected()){
            achievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    try{
                        startActivityForResult(intent, 5001);
                    }
                    catch (Exception e){

                    }
                }
            });
        }
        else{
            signInWithPrompt();
        }
    }

    public void unlockAchievements(){
        // Each flag is checked before unlocking, so an achievement is sent at most once per
        // instance. The thresholds are 100 and 1000 crashes, a height value above 0, and
        // unlockStage above 10, 20 and so on up to 70. For example, unlockStage 25 unlocks indices
        // 2 and 3 on the first call.
        if (!isConnected()) return;

        if (!achievementUnlocked[0] && saveData.crashCount>=100) {
            achievementUnlocked[0] = true;
            achievementsClient.unlock(getString(R.string.achievement_rocket_destroyer));
        }
        if (!achievementUnlocked[1] && gameScene.heightDigits.getValue()>0) {
            achievementUnlocked[1] = true;
            achievementsClient.unlock(getString(R.string.achievement_new_record));
        }
        if (!achievementUnlocked[2] && saveData.unlockStage>10) {
            achievementUnlocked[2] = true;
            achievementsClient.unlock(getString(R.string.achievement_10_stage_clear));
        }
        if (!achievementUnlocked[3] && saveData.unlockStage>20) {
            achievementUnlocked[3] = true;
            achievementsClient.unlock(getString(R.string.achievement_20_stage_clear));
        }
        if (!achievementUnlocked[4] && saveData.unlockStage>30) {
            achievementUnlocked[4] = true;
            achievementsClient.unlock(getString(R.string.achievement_30_stage_clear));
        }
        if (!achievementUnlocked[5] && saveData.unlockStage>40) {
            achievementUnlocked[5] = true;
            achievementsClient.unlock(getString(R.string.achievement_40_stage_clear));
        }
        if (!achievementUnlocked[6] && saveData.unlockStage>50) {
            achievementUnlocked[6] = true;
            achievementsClient.unlock(getString(R.string.achievement_50_stage_clear));
        }
        if (!achievementUnlocked[7] && saveData.unlockStage>60) {
            achievementUnlocked[7] = true;
            achievementsClient.unlock(getString(R.string.achievement_60_stage_clear));
        }
        if (!achievementUnlocked[8] && saveData.crashCount>=1000) {
            achievementUnlocked[8] = true;
            achievementsClient.unlock(getString(R.string.achievement_rocket_crasher));
        }
        if (!achievementUnlocked[9] && saveData.unlockStage>70) {
            achievementUnlocked[9] = true;
            achievementsClient.unlock(getString(R.string.achievement_70_stage_clear));
        }
    }

    public void submitScore(long score){
        if (!isConnected()) return;
        if (gameScene==null) return;

        // Compares the cached leaderboard best with the saved best, both parsed as int. For
        // example, a cached "120" and a saved "150" leads to both the immediate submit below and
        // the extra plain submit.
        int current = Integer.parseInt(bestScore);
        int newValue = Integer.parseInt(saveData.bestScore);
        // Always submits the given score. On success it reloads the player's entry so
        // scoreCallback can refresh rank and cache.
        leaderboardsClient.submitScoreImmediate(getString(R.string.leaderboard_dr__rocket), score, saveData.scoreTag).
                addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
            @Override
            public void onSuccess(ScoreSubmissionData scoreSubmissionData) {
                leaderboardsClient.loadCurrentPlayerLeaderboardScore(getString(R.string.leaderboard_dr__rocket), 2, 0)
                        .addOnSuccessListener(scoreCallback);
            }
        });

        // A second, fire-and-forget submission made only when the saved best beats the cached
        // leaderboard value; its result is not observed.
        if (newValue>current) leaderboardsClient.submitScore(getString(R.string.leaderboard_dr__rocket), score, saveData.scoreTag);

    }

    public void showLeaderboard(){
        // Same pattern as showAchievements: start the leaderboard screen when connected, otherwise
        // ask the player to sign in.
        if (isConnected()){
            leaderboardsClient.getLeaderboardIntent(getResources().getString(R.string.leaderboard_dr__rocket))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            try{
                                startActivityForResult(intent, 5001);
                            }
                            catch (Exception e){

                            }
                        }
                    });
        }
        else{
            signInWithPrompt();
        }
    }

    /**
     * Handles the snapshot opened by loadFromCloud. The data goes to onSnapshotLoaded and is then
     * discarded, since nothing was written. The busy flag and cloudLoaded are set even on failure,
     * so saving is not blocked forever.
     */
    private OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> loadCallback =
            new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                @Override
                public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                    try{
                        if (task.isSuccessful()) {
                            Snapshot snap = task.getResult().getData();
                            onSnapshotLoaded(snap);
                            if (snap!=null) snapshotsClient.discardAndClose(snap);
                        }
                    }
                    catch (Exception e){
                        if (debugLog) Log.e("GameActivity", "Exception on loading snapshot");
                    }
                    snapshotBusy = false;
                    cloudLoaded=true;
                }
            };
    /**
     * Handles the snapshot opened by saveToCloud. It writes saveData.encodedData using the
     * platform default charset and commits it with a fixed description. A null snapshot is
     * skipped, and the busy flag is cleared in every outcome.
     */
    private OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>> saveCallback =
            new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                @Override
                public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                    try{
                        if (task.isSuccessful()) {
                            Snapshot snap = task.getResult().getData();
                            if (snap!=null){
                                //save data to cloud
                                snap.getSnapshotContents().writeBytes(saveData.encodedData.getBytes());

                                SnapshotMetadataChange metaChange = new SnapshotMetadataChange.Builder()
                                        .setDescription("Player Record").build();
                                snapshotsClient.commitAndClose(snap, metaChange);
                            }
                        }
                    }
                    catch (Exception e){
                        if (debugLog) Log.e("GameActivity", "Exception on saving snapshot");
                    }
                    snapshotBusy = false;
                }
            };

    private OnSuccessListener<AnnotatedData<LeaderboardScore>> scoreCallback = new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
        @Override
        public void onSuccess(AnnotatedData<LeaderboardScore> data) {
            onScoreLoaded(data);
        }

        // Ignores a null score or one held by another player. Otherwise it caches the raw score,
        // tag and rank, then reconciles with saveData. For example, saved 300 against leaderboard
        // 250 submits 300, while saved 200 against 250 sets saveData.bestScore to "250".
        public void onScoreLoaded(AnnotatedData<LeaderboardScore> data) {
            LeaderboardScore score = data.get();
            if (score==null) return;
            //player score

            if (!score.getScoreHolder().getPlayerId().equalsIgnoreCase(playerId)) return;

            bestScore = Long.toString(score.getRawScore());
            previousRank = rank;
            rank = (int)score.getRank();
            bestScoreTag = score.getScoreTag();

            if (gameScene!=null){
                // Integer.parseInt limits the saved best to int range even though it is stored in
                // a long.
                long newInt = Integer.parseInt(saveData.bestScore);
                if (newInt>score.getRawScore()){
                    // submitScore reloads the score on success, so this callback runs again with
                    // the new value.
                    submitScore(newInt);
                }
                else{
                    saveData.bestScore = bestScore;
                    saveData.scoreTag = bestScoreTag;
                }

                // The first load sets both ranks equal and asks the scene to show scores; later
                // loads keep previousRank so a rank change can be shown.
                if (!firstScoreLoaded){
                    previousRank = (int)score.getRank();
                    rank = (int)score.getRank();
                    gameScene.loadScores();
                }

                firstScoreLoaded = true;
            }
        }
    };

    /**
     * Connected means the account and all three clients are set. onSignedIn sets them together,
     * and onSignInFailed clears the clients.
     */
    private boolean isConnected(){
        if (account==null) return false;
        if (achievementsClient==null) return false;
        if (leaderboardsClient==null) return false;
        if (snapshotsClient==null) return false;

        return true;
    }

    /**
     * Opens or creates the "savedgame" snapshot; loadCallback handles it. Unlike saveToCloud, it
     * does not check snapshotBusy first.
     */
    void loadFromCloud(){
        snapshotBusy = true;
        try{
            snapshotsClient.open("savedgame", true, 3)
                    .addOnCompleteListener(loadCallback);
        }
        catch (Exception e){
            snapshotBusy = false;
        }
    }

    /**
     * Returns early when there is no data to write, before the cloud copy has been read, or while
     * another snapshot operation is pending. A skipped save is not retried here; the next autoSave
     * tries again.
     */
    private void saveToCloud(){
        if (saveData==null) return;
        if (saveData.encodedData==null) return;
        if (!cloudLoaded) return;

        if (debugLog) Log.e("GameActivity", "saveToCloud");

        if (snapshotBusy) return;
        snapshotBusy=true;
        try{
            snapshotsClient.open("savedgame", true, 3)
                .addOnCompleteListener(saveCallback);
        }
        catch (Exception e){
            snapshotBusy = false;
        }
    }

    /**
     * A null snapshot only marks the cloud as loaded. Otherwise the cloud record is parsed and
     * keeps the local sound and music switches. It replaces local data only when its unlockStage
     * is higher; for example, local stage 1 with cloud stage 12 adopts the cloud copy.
     */
    private void onSnapshotLoaded(Snapshot snapshot){
        if (snapshot==null) {
            cloudLoaded=true;
            return;
        }

        if (debugLog) Log.e("GameActivity", "OnStateLoaded OK");
        try{
            SaveData cloudSaveData = new SaveData(snapshot.getSnapshotContents().readFully());
            cloudSaveData.soundDisabled = saveData.soundDisabled;
            cloudSaveData.musicDisabled = saveData.musicDisabled;

            if (cloudSaveData.unlockStage>saveData.unlockStage){
                // Before the first leaderboard load, the local best score and tag are kept, and
                // scoreCallback reconciles them later.
                if (!firstScoreLoaded){
                    cloudSaveData.bestScore = saveData.bestScore;
                    cloudSaveData.scoreTag = saveData.scoreTag;
                }
                saveData = cloudSaveData;
            }

            // The scene refreshes its scores whether or not the cloud copy was adopted.
            gameScene.loadScores();
        }
        catch (Exception e){
            // On a parse or read error, local data stays untouched and is not rewritten, but
            // saving to the cloud is unlocked.
            if (debugLog) Log.e("GameActivity", "OnStateLoaded Error");
            cloudLoaded=true;
            return;
        }

        saveLocally();
        cloudLoaded=true;
    }

    /**
     * If the store app is installed, reuses its launch intent pointed at the developer page. A
     * missing app throws inside getApplicationInfo and is caught, and the plain view intent below
     * is returned instead.
     */
    public Intent getDeveloperPageIntent(){
        try{
            if (getPackageManager().
                    getApplicationInfo("com.android.vending", 0 ).packageName.equals("com.android.vending")){
                Intent storeIntent =
                        getPackageManager().getLaunchIntentForPackage("com.android.vending");
                if (storeIntent!=null){
                    storeIntent.setAction(Intent.ACTION_VIEW);
                    storeIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    storeIntent.setData(Uri.parse("http://play.google.com/store/apps/dev?id=1234567890123456789"));
                    return storeIntent;
                }
            }
        }
        catch (Exception e){
            if (debugLog) Log.e("GameActivity", "intent not found");
        }

        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/dev?id=1234567890123456789"));
    }

    public AlertDialog.Builder createDialogBuilder(){
        // Uses the device default dialog theme; showRateDialog builds on this builder.
        return new AlertDialog.Builder(GameActivity.this,
                android.R.style.Theme_DeviceDefault_Dialog);
    }
}

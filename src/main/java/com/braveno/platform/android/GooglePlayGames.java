package com.braveno.platform.android;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.braveno.platform.api.GameServices;

/**
 * Connects game code to Google Play Games on Android. The constructor builds a sign-in client,
 * registers for activity callbacks and tries to sign in. A signed-in account yields a leaderboards
 * client, which showLeaderboard and submitScore use when it exists; otherwise they only retry
 * sign-in. Interactive sign-in results come back through onActivityResult under request code 8002.
 * rateApp opens the store page for the app's package.
 */
public class GooglePlayGames implements AndroidEventListener, GameServices {
	private AndroidApplication activity;
	private GoogleSignInClient signInClient;
	private GoogleSignInAccount account;
	private LeaderboardsClient leaderboardsClient;

	public GooglePlayGames(AndroidApplication activity){
		this.activity = activity;

		//initialize signInClient.
		this.signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

		//hand this listener to the activity.
		activity.addAndroidEventListener(this);

		//try to sign in without user interaction.
		this.signInSilently();
	}

	/**
	 * This is a reference comparison: the same account object keeps the existing leaderboards
	 * client, and a different instance replaces it.
	 */
	private void onSignedIn(GoogleSignInAccount account){
		if(account != this.account){
			this.account = account;
			this.leaderboardsClient = Games.getLeaderboardsClient(activity, account);
		}
	}

	private void signInSilently(){
		if(this.signInClient == null) return;
		// Any status other than 0 (success) stops quietly and leaves leaderboardsClient null.
		if(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != 0) return; //play services not available.

		// A cached account from an earlier sign-in is used directly, without calling silentSignIn.
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
		if(account != null){
			this.onSignedIn(account);
			return;
		}

		this.signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(Task<GoogleSignInAccount> task) {
				if(task.isSuccessful()) {
					onSignedIn(task.getResult());
				}else{
					// When silent sign-in fails, the interactive sign-in screen is shown;
					// onActivityResult handles its result by matching 8002.
					activity.startActivityForResult(signInClient.getSignInIntent(), 8002);
				}
			}
		});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 8002) {
			// Only a result carrying the same request code used above reaches this point; other
			// codes are ignored.
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			// A failed or cancelled interactive sign-in leaves the state unchanged, so a later
			// leaderboard call tries again.
			if (result.isSuccess()) {
				this.onSignedIn(result.getSignInAccount());
			}
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void showLeaderboard(String name) {
		if(this.leaderboardsClient != null){
			// The intent arrives asynchronously; it is started only on success, and failures are
			// dropped.
			this.leaderboardsClient.getLeaderboardIntent(name).addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, 8003);
				}
			});
		}else{
			// The request is not queued: this call only starts sign-in, and the caller must ask
			// again later.
			this.signInSilently();
		}
	}

	@Override
	public void submitScore(String name, long score) {
		if(this.leaderboardsClient != null){
			this.leaderboardsClient.submitScore(name, score);
		}else{
			// The score is not kept; only a sign-in attempt is made.
			this.signInSilently();
		}
	}

	@Override
	public void rateApp() {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW);
			// The store link is built from the running app's package name.
			it.setData(Uri.parse("https://play.google.com/store/apps/details?id="+this.activity.getPackageName()));
			this.activity.startActivity(it);
		} catch (Exception ex) {

		}
	}
}

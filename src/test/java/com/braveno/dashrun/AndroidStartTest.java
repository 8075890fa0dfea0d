/*
 * Runs the real AndroidLauncher under Robolectric and checks what onCreate sets up: the three
 * platform services, Gdx.app and the DashRunGame listener. It then walks through the Google Play
 * Games flow of sign-in, leaderboard and store page. Last, it checks the volume read from the
 * device's music stream. The graphics shadow lets libGDX start without a GL context.
 */
package com.braveno.dashrun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.braveno.core.GameServices;
import com.braveno.platform.android.GooglePlayGames;
import com.braveno.platform.android.VolumeControl;
import com.braveno.stub.StandInAds;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidStartTest.ShadowAndroidGraphics.class)
public class AndroidStartTest {
	/** No EGL under Robolectric: GL 2.0 counts as present and destroy does not wait for a GL thread. */
	@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			// Reporting GL 2.0 as present lets AndroidGraphics carry on with its setup.
			return true;
		}

		@Implementation
		protected void destroy() {
		}
	}

	/**
	 * Builds the activity without starting it, so the shadow AudioManager's music stream gets its
	 * maximum and level before setup runs onCreate, where VolumeControl is made.
	 */
	private static AndroidLauncher start(int volume, int maxVolume) {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		shadowOf(audio).setStreamMaxVolume(maxVolume);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		// setup drives create, start and resume, so both onCreate and onResume have run when the
		// activity comes back.
		return controller.setup().get();
	}

	@Test
	public void theActivityWiresThePlatformServicesAndHandsTheGameToLibgdx() {
		AndroidLauncher activity = start(5, 15);
		assertTrue(GameServices.gameService instanceof GooglePlayGames);
		assertTrue(GameServices.volume instanceof VolumeControl);
		assertTrue(GameServices.ads instanceof StandInAds);
		// initialize makes the activity itself the libGDX Application.
		assertSame(activity, Gdx.app);
		assertTrue(activity.getApplicationListener() instanceof DashRunGame);
	}

	@Test
	public void signInThenLeaderboardScoresAndTheStorePage() {
		ShadowActivity activity = shadowOf(start(5, 15));
		// Starting the activity has already launched a sign-in intent for a result, before any
		// leaderboard call.
		ShadowActivity.IntentForResult signIn = activity.getNextStartedActivityForResult();
		assertEquals(8002, signIn.requestCode);
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
		// While the player is not signed in, asking for the leaderboard starts sign-in again with
		// the same request code instead of opening the board.
		GameServices.gameService.showLeaderboard("board");
		assertEquals(8002, activity.getNextStartedActivityForResult().requestCode);

		// Delivering the sign-in result with an account name signs the service in. After that the
		// board opens under its own request code, and the submitted score 42 goes along as an
		// extra.
		activity.receiveResult(signIn.intent, Activity.RESULT_OK,
				new Intent().putExtra(GoogleSignInClient.EXTRA_ACCOUNT_NAME, "ann"));
		GameServices.gameService.submitScore("board", 42);
		GameServices.gameService.showLeaderboard("board");
		ShadowActivity.IntentForResult board = activity.getNextStartedActivityForResult();
		assertEquals(8003, board.requestCode);
		assertEquals("board", board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
		assertArrayEquals(new long[] {42}, board.intent.getLongArrayExtra(LeaderboardsClient.EXTRA_SCORES));

		// rateApp starts a plain view intent on the game's store page, not one for a result.
		GameServices.gameService.rateApp();
		Intent rate = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.braveno.dashrun", rate.getDataString());
	}

	@Test
	public void volumeFollowsTheDeviceMusicStream() {
		// The stream is at 7 of a maximum of 15; both come back as floats, hence the zero delta.
		start(7, 15);
		assertEquals(7, GameServices.volume.getVolume(), 0);
		assertEquals(15, GameServices.volume.getMaxVolume(), 0);
	}
}

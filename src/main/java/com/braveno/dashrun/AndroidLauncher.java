/*
 * Android launcher that hands the framework a new DashRunGame as its application listener.
 */
package com.braveno.dashrun;

import com.badlogic.gdx.ApplicationListener;
import com.braveno.framework.android.BaseLauncher;

public class AndroidLauncher extends BaseLauncher {
	@Override
	protected ApplicationListener createGame() {
		return new DashRunGame();
	}
}

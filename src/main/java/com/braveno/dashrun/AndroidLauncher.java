package com.braveno.dashrun;

import com.badlogic.gdx.c_2;
import com.braveno.framework.android.BaseLauncher;

public class AndroidLauncher extends BaseLauncher {
	@Override
	protected c_2 createGame() {
		// The base launcher runs whichever game this returns.
		return new DashRunGame();
	}
}

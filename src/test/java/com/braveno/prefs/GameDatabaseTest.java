/*
 * Checks how GameDatabase stores values. The indices seeded by Host.start come back at launch. A
 * put is written to data.db in the temporary directory and read back by a new instance. When
 * data.db cannot be written, the values go to libGDX Preferences instead.
 */
package com.braveno.prefs;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.braveno.dashrun.game.GameDatabase;
import com.braveno.screen.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameDatabaseTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start();
	}

	@Test
	public void savedThemeActorAndColourAreRestoredAtStart() {
		// Host.start wrote theme=2, actor=1 and actor_color=4 before create.
		assertArrayEquals(new int[] {2, 1, 4}, Host.restored);
	}

	@Test
	public void aPutIsFlushedToTheDataFileAndReadBackByANewInstance() throws Exception {
		new GameDatabase(true).putInt("runs", 42);
		// The file is read directly, which shows the value reached disk.
		String text = new String(Files.readAllBytes(new File(Host.dir, "com.braveno.dashrun/data.db").toPath()));
		assertTrue(text, text.contains("runs=42"));
		assertEquals(42, new GameDatabase(true).getInt("runs", 0));
	}

	@Test
	public void anUnwritableDataFileFallsBackToPreferences() throws Exception {
		File data = new File(Host.dir, "com.braveno.dashrun/data.db"), kept = new File(Host.dir, "kept.db");
		// Putting a directory in place of data.db makes it unwritable; the real file is kept
		// aside.
		assertTrue(data.renameTo(kept) && data.mkdir());
		try {
			new GameDatabase(true).putBoolean("sound", false);
			// In Preferences, false is stored as the string 0.
			assertEquals("0", Gdx.app.getPreferences("com.braveno.dashrun.data").getString("sound"));
			assertFalse(new GameDatabase(true).getBoolean("sound", true));
		} finally {
			// Restores the file and the sound flag so other tests see the seeded data.
			assertTrue(data.delete() && kept.renameTo(data));
			new GameDatabase(true).putBoolean("sound", true);
		}
	}
}

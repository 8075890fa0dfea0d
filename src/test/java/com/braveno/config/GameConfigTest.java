/*
 * Checks that GameConfig reads lw.properties through Gdx.files.internal: strings, booleans and
 * comma-separated lists. It also checks the default each getter returns when a key, or the whole
 * file, is missing. Each test writes the file or leaves it absent, and the real Files object is
 * put back afterwards.
 */
package com.braveno.config;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.braveno.screen.Host;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameConfigTest {
	private Files files;
	private File file;

	@Before
	public void files() throws Exception {
		// Host.env supplies the temporary directory; Gdx.files is then mocked so that the internal
		// name resolves to a file there.
		Host.env();
		files = Gdx.files;
		file = new File(Host.dir, "lw.properties");
		Gdx.files = mock(Files.class);
		when(Gdx.files.internal("lw.properties")).thenReturn(new FileHandle(file));
	}

	@After
	public void restore() {
		// Puts back the real Files and deletes the file, so the next test starts without it.
		Gdx.files = files;
		file.delete();
	}

	@Test
	public void readsStringsBooleansAndCommaListsFromLwProperties() throws Exception {
		java.nio.file.Files.write(file.toPath(), "leaderboard=board\nads=TRUE\nlist=a, b,,\n".getBytes());
		GameConfig config = new GameConfig();
		assertEquals("board", config.getString("leaderboard"));
		// ads=TRUE in upper case still reads as true.
		assertTrue(config.getBoolean("ads"));
		// A value that is not a boolean reads as false rather than as the default true.
		assertFalse(config.getBoolean("leaderboard", true));
		// From "a, b,," the list keeps the space before b and has no empty entries.
		assertArrayEquals(new String[] {"a", " b"}, config.getStringArray("list"));
		assertEquals("x", config.getString("none", "x"));
	}

	@Test
	public void withoutTheFileEveryGetterGivesItsDefault() {
		GameConfig config = new GameConfig();
		assertNull(config.getString("leaderboard"));
		assertTrue(config.getBoolean("ads", true));
		String[] list = {"x"};
		// assertSame: with no file, the caller's own array comes back.
		assertSame(list, config.getStringArray("list", list));
	}
}

/*
 * Drives two screen stacks and checks the order of their calls: the UI stack through Probe screens
 * that log each call into one shared string, and the level stack through Mockito mocks of
 * GameScreen. An expected log string pins the whole call order at once.
 */
package com.braveno.screen;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.braveno.dashrun.stack.GameScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScreenStacksTest {
	/**
	 * Shared by every Probe of a test, and JUnit makes a new test instance for each test, so every
	 * test starts with an empty log.
	 */
	private final StringBuilder log = new StringBuilder();
	private InputProcessor gameInput;

	/**
	 * Logs its name plus one mark per call: k for keyDown, + for resume, - for pause and x for
	 * release. keyDown answers true when handles is set, and otherwise gives what BaseScreen's
	 * keyDown gives.
	 */
	private class Probe extends BaseScreen {
		private final String name;
		private final boolean handles;

		Probe(String name, boolean active, boolean handles) {
			this.name = name;
			this.handles = handles;
			setActive(active);
		}

		@Override
		public void create() {
		}

		@Override
		public boolean keyDown(int keycode) {
			log.append(name).append('k');
			return handles || super.keyDown(keycode);
		}

		@Override
		public void resume() {
			log.append(name).append('+');
		}

		@Override
		public void pause() {
			log.append(name).append('-');
		}

		@Override
		public void release() {
			log.append(name).append('x');
		}
	}

	@Before
	public void env() throws Exception {
		Host.env();
		// Saved so that restore can put the app's input processor back after each test.
		gameInput = Host.app.processor;
	}

	@After
	public void restore() {
		Host.app.processor = gameInput;
	}

	@Test
	public void uiInputGoesTopDownAndStopsAtAHandlerOrAnInactiveScreen() {
		ScreenStack stack = new ScreenStack(new FitViewport(1280, 720));
		stack.push(new Probe("a", false, false));
		Probe b = new Probe("b", true, false);
		stack.push(b);
		// The log gains bkak: b sees the key first and a second, and the stack answers true.
		assertTrue(stack.keyDown(1));
		b.setActive(false);
		// With b now inactive, only bk is logged, so a never sees this key.
		assertTrue(stack.keyDown(1));
		stack.push(new Probe("c", true, true));
		assertTrue(stack.keyDown(1));
		assertEquals("bkakbkck", log.toString());
	}

	@Test
	public void uiPushPausesTheCoveredScreensAndPopResumesAndDisposes() {
		ScreenStack stack = new ScreenStack(new FitViewport(1280, 720));
		stack.push(new Probe("a", false, false));
		stack.render();
		Probe b = new Probe("b", false, false);
		stack.push(b);
		stack.render();
		stack.pop(b);
		stack.render();
		stack.pop(b);
		stack.render();
		// a is resumed, paused when b covers it, and resumed after b is released; the second pop
		// of b adds nothing.
		assertEquals("a+a-b+bxa+", log.toString());
	}

	@Test
	public void uiPoppingTheModalScreensBringsBackTheActiveOneBeneath() {
		ScreenStack stack = new ScreenStack(new FitViewport(1280, 720));
		stack.push(new Probe("a", true, false));
		Probe b = new Probe("b", false, false), c = new Probe("c", false, false);
		stack.push(b);
		stack.render();
		stack.push(c);
		stack.render();
		stack.pop(c);
		stack.pop(b);
		stack.render();
		// b's push gives a- b+ and c's push gives b- c+; the pops give cx bx and a single a+. a
		// has no a+ before b covers it, because no render comes between their pushes.
		assertEquals("a-b+b-c+cxbxa+", log.toString());
	}

	@Test
	public void levelInputStopsAtAHandlerOrAScreenThatPassesNothingOn() {
		com.braveno.dashrun.stack.ScreenStack stack = new com.braveno.dashrun.stack.ScreenStack();
		GameScreen bottom = mock(GameScreen.class), top = mock(GameScreen.class);
		stack.push(bottom);
		stack.push(top);
		// Mock booleans default to false: top neither handles the key nor passes it on, bottom
		// never gets it, and the stack still answers true.
		assertTrue(stack.keyUp(1));
		verify(bottom, never()).keyUp(1);
		when(top.passesInputOn()).thenReturn(true);
		when(bottom.passesInputOn()).thenReturn(true);
		// Both screens pass the key on and neither handles it, so it reaches bottom and the stack
		// answers false.
		assertFalse(stack.keyUp(1));
		verify(bottom).keyUp(1);
		when(top.keyUp(1)).thenReturn(true);
		// top handles the key now, so bottom's count stays at the one call made above.
		assertTrue(stack.keyUp(1));
		verify(bottom, times(1)).keyUp(1);
	}

	@Test
	public void levelRemovalDisposesOnlyAScreenThatWasThere() {
		com.braveno.dashrun.stack.ScreenStack stack = new com.braveno.dashrun.stack.ScreenStack();
		GameScreen level = mock(GameScreen.class, withSettings().extraInterfaces(Disposable.class));
		// Removing a screen that was never pushed must not dispose it; times(1) below counts only
		// the removal after the push.
		stack.removeScreen(level);
		stack.push(level);
		stack.removeScreen(level);
		verify((Disposable) level, times(1)).dispose();
	}
}

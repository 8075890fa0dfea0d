/*
 * Draws a FlashingImage on a mock Batch to check when its checked overlay is drawn: never while it
 * is not flashing, and switching every half second once it is.
 */
package com.braveno.dashrun.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.braveno.core.GameServices;
import com.braveno.screen.Host;

import org.junit.Test;

public class FlashingImageTest {
	@Test
	public void theOverlayShowsOnlyWhileFlashingAndTogglesEveryHalfSecond() throws Exception {
		Host.start();
		FlashingImage image = new FlashingImage(GameServices.skin, "list_item", "list_item_checked");
		Batch batch = mock(Batch.class);
		// getColor must return a real Color so the image can read the batch tint and set it back.
		when(batch.getColor()).thenReturn(new Color(Color.WHITE));
		image.draw(batch, 1);
		// While not flashing, the batch colour is never touched.
		verify(batch, never()).setColor(any(Color.class));
		image.setFlashing(true);
		// The clock reaches 0.45, 0.55 and 0.95 s, on both sides of the 0.5 s toggle; the counts
		// at the end cover all three draws.
		image.act(0.45f);
		image.draw(batch, 1);
		verify(batch).setColor(Color.WHITE);
		image.act(0.1f);
		image.draw(batch, 1);
		image.act(0.4f);
		image.draw(batch, 1);
		verify(batch, times(2)).setColor(Color.valueOf("#e74c3c"));
		verify(batch, times(1)).setColor(Color.WHITE);
	}
}

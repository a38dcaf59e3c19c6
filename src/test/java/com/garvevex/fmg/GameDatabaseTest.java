/*
 * Checks that unlocking the last level of Easy world 1 opens only the first level of world 2, and
 * that it moves Easy's last world without changing Medium's.
 */
package com.garvevex.fmg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest extends AppTest {

	@Test
	public void unlockOpensExactlyTheNextRowAndMovesTheLastWorld() {
		GameDatabase database = new GameDatabase(startMain());
		database.unlockLevel(10);
		assertEquals("TRUE", status(main, 2, "Easy", 1));
		assertEquals("FALSE", status(main, 2, "Easy", 2));
		assertEquals("FALSE", status(main, 1, "Easy", 2));
		// queryLastWorld is counted per level type.
		assertEquals(2, database.queryLastWorld("Easy"));
		assertEquals(1, database.queryLastWorld("Medium"));
	}
}

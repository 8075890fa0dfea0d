/*
 * Names the two tile kinds and maps a string to one of them by exact, case-sensitive match,
 * throwing for any other string, null included.
 */
package com.braveno.dashrun.world.map;

import com.badlogic.gdx.utils.GdxRuntimeException;

public enum TileType {
	ground,
	block,
	;
	
	public static TileType parse(String str) {
		if (TileType.ground.name().equals(str)) {
			return TileType.ground;
		}
		if (TileType.block.name().equals(str)) {
			return TileType.block;
		}
		throw new GdxRuntimeException("can't find the match body class: " + str);
	}
}

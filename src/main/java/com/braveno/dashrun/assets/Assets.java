/*
 * Holds the asset names used to look up UI images and tilesets, as string constants whose values
 * are file paths without the extension, and lists the matching image files for loading. The
 * constant names swap dashes and slashes for underscores while the values keep them, so
 * "tilesets/grass" sits under tilesets_grass.
 */
package com.braveno.dashrun.assets;

public final class Assets {
	public static final class AssetNames {
		public static final String a = "a";
		public static final String b = "b";
		public static final String c = "c";
		public static final String comment = "comment";
		public static final String go_back = "go-back";
		public static final String home = "home";
		public static final String leaderboard = "leaderboard";
		public static final String list_item = "list_item";
		public static final String list_item_checked = "list_item_checked";
		public static final String logo = "logo";
		public static final String music_off = "music-off";
		public static final String music_on = "music-on";
		public static final String par = "par";
		public static final String par2 = "par2";
		public static final String relive = "relive";
		public static final String restart = "restart";
		public static final String set_up = "set-up";
		public static final String sound_off = "sound-off";
		public static final String sound_on = "sound-on";
		public static final String start = "start";
		public static final String tilesets_grass = "tilesets/grass";
		public static final String tilesets_platform1 = "tilesets/platform1";
		public static final String tilesets_platform2 = "tilesets/platform2";
		public static final String tilesets_platform3 = "tilesets/platform3";
		public static final String tilesets_trap1 = "tilesets/trap1";
		public static final String tilesets_trap2 = "tilesets/trap2";
		public static final String tilesets_trap3 = "tilesets/trap3";
		public static final String tilesets_trap4 = "tilesets/trap4";
		
		/**
		 * Builds a fresh array on each call, so a caller may change it freely. Each constant above
		 * has one entry here, its value with ".png" appended, with relive listed last rather than
		 * in alphabetical order; a new asset needs both a constant and an entry here.
		 */
		public static String[] getAllFiles() {
			return new String[] {
				"a.png",
				"b.png",
				"c.png",
				"comment.png",
				"go-back.png",
				"home.png",
				"leaderboard.png",
				"list_item.png",
				"list_item_checked.png",
				"logo.png",
				"music-off.png",
				"music-on.png",
				"par.png",
				"par2.png",
				"restart.png",
				"set-up.png",
				"sound-off.png",
				"sound-on.png",
				"start.png",
				"tilesets/grass.png",
				"tilesets/platform1.png",
				"tilesets/platform2.png",
				"tilesets/platform3.png",
				"tilesets/trap1.png",
				"tilesets/trap2.png",
				"tilesets/trap3.png",
				"tilesets/trap4.png",
				"relive.png",
			};
		}
	}
}

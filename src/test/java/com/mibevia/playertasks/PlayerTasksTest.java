/*
 * Runs the mod end to end: each test builds a script of launcher lines, plays it through
 * Launcher.run, which loads the mod in a new class loader each run, and checks the joined output
 * text. play resolves its placeholders while the script is being consumed, so they can only refer
 * to secret-task lines that earlier lines have already printed. TWO and players build the usual
 * connect, join and start preamble. has and count inspect the output, and load runs the task
 * loader alone against a temporary tasks.yml.
 */
package com.mibevia.playertasks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import launcher.Launcher;

import org.junit.jupiter.api.Test;

/** Plays lines split on ";" through the launcher; "@X" stands for X's task, "{Task}" for its player. */
class PlayerTasksTest {
	/**
	 * Ends in ";" so further lines can be appended directly.
	 */
	private static final String TWO = "connect A;connect B;A /pt join;B /pt join;/pt start;";

	private static String play(String script) throws Exception {
		List<String> out = new ArrayList<>();
		// The map runs lazily as Host pulls each line, so out already holds every earlier line's
		// output. "@B" becomes the text after ": " on the first "[B] Your secret task: " line;
		// "{Jump 50 times}" becomes the bracketed name on the first line ending in that task, so
		// "[P3] Your secret task: Jump 50 times" gives P3.
		Launcher.run(Arrays.stream(script.split(";")).map(line -> Pattern.compile("@(\\w+)|\\{(.+?)}").matcher(line).replaceAll(m -> {
			// With no matching line, orElseThrow fails while Host reads the line, outside its
			// per-line catch, so the whole run and the test fail.
			String task = out.stream().filter(l -> m.group(1) == null ? l.endsWith("] Your secret task: " + m.group(2)) : l.startsWith("[" + m.group(1) + "] Your secret task: ")).findFirst().orElseThrow();
			return m.group(1) == null ? task.substring(1, task.indexOf(']')) : task.substring(task.indexOf(": ") + 2);
		})).iterator(), out::add);
		return String.join("\n", out);
	}

	/** n players P0.. who joined and did each thing, then a round started. */
	private static String players(int n, String each) {
		// players(2, "") gives "connect P0;P0 /pt join;connect P1;P1 /pt join;/pt start;"; a
		// non-empty each is run by every player after joining, before the round starts.
		return IntStream.range(0, n).mapToObj(i -> "connect P" + i + ";P" + i + " /pt join;" + (each.isEmpty() ? "" : "P" + i + " " + each + ";")).collect(Collectors.joining()) + "/pt start;";
	}

	private static void has(String out, String... texts) {
		// The text is also the failure message, so a failure names the missing output.
		for (String text : texts) assertTrue(out.contains(text), text);
	}

	/**
	 * Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "xax" split
	 * on "x" gives three pieces, hence 2.
	 */
	private static int count(String out, String text) { return out.split(Pattern.quote(text), -1).length - 1; }

	@Test
	void serverStartLoadsTheModAndItsSidebar() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The mod's load message is expected on standard error; the finally restores the stream
		// even if the run throws.
		System.setErr(new PrintStream(log, true));
		try {
			has(play("sidebar"), "[sidebar] Secret Tasks");
		} finally {
			System.setErr(err);
		}
		has(log.toString(), "Loaded Player Tasks by jdoe_dev");
	}

	@Test
	void bothRootsPrintTheUsage() throws Exception {
		// For A, start gets the unknown-command message because the dispatcher skips a node whose
		// requirement A's source fails, while console lines, which have no player, start rounds in
		// other tests.
		has(play("connect A;A /pt;A /playertasks;A /pt x;A /pt start"), "[A] /pt join|leave|start|stop|guess|score|reload score|reload tasks|config guesses <n>|config timer <seconds>",
				"[A] /playertasks join|", "[A] Unknown or incomplete command: pt x", "[A] Unknown or incomplete command: pt start");
	}

	@Test
	void joinAndLeaveKeepTheSidebarRefuseTwiceAndEndTheRoundWhenNoRoundPlayerIsLeft() throws Exception {
		String out = play("connect A;connect B;A /pt join;A /pt join;sidebar;A /pt leave;A /pt leave;sidebar");
		has(out, "[B] [Player Tasks] A joined Player Tasks.", "[A] You are already in Player Tasks.", "[sidebar] A: 0", "[B] [Player Tasks] A left Player Tasks.");
		// After the last leave, the sidebar shows only its title.
		assertTrue(out.endsWith("[A] You are not in Player Tasks.\n[sidebar] Secret Tasks"));
		out = play(TWO + "A gamemode creative;A /pt leave;sidebar;B /pt leave;where A");
		// A leaving alone does not end the round; only B's leave, after the sidebar line, does,
		// and A, who left mid-round, stays in creative.
		assertTrue(out.indexOf("Round ended: All players left.") > out.indexOf("[sidebar]") && out.endsWith("CREATIVE"));
	}

	@Test
	void startGivesDistinctTasksAndTheTimerCountsDownInWholeSeconds() throws Exception {
		// B offers its own task as A's, which is incorrect, so the two tasks differ.
		String out = play(TWO + "B /pt guess;B click A;B type @B;B click Submit Guess;bossbar;tick;bossbar;tick 19;bossbar");
		// The default 10:00 round is 12000 ticks: one tick leaves 1 - 1/12000 ≈ 0.9999167 but the
		// same label, and after 20 ticks the label is 09:59 with 1 - 20/12000 ≈ 0.99833333.
		has(out, "[B] Incorrect.", "Secret Tasks | 10:00 | 1.0 | visible | [A, B]", "Secret Tasks | 10:00 | 0.9999167", "Secret Tasks | 09:59 | 0.99833333");
	}

	@Test
	void startIsRefusedWithOnePlayerAndWhenTooFewTasksRemainUntilReload() throws Exception {
		// B is online but never joined, so only one player counts.
		has(play("connect A;A /pt join;connect B;/pt start"), "[A] [Player Tasks] At least two joined, online players are required.");
		String out = play(TWO + "/pt stop;/pt start;".repeat(5) + "/pt stop;/pt start;/pt reload tasks;/pt start");
		has(out, "[A] [Player Tasks] Not enough unused tasks remain (need 2, have 1).");
		// Six rounds of two use twelve tasks and leave one, so the next start is refused until
		// reload tasks; the 7 is those six starts plus the one after the reload.
		assertEquals(7, count(out, "[A] [Player Tasks] Round started"));
	}

	@Test
	void statAndConditionTasksCompleteOnTheTickCheckCountingOnlyProgressSinceTheStart() throws Exception {
		// Each player's 10 stone mined before the start must not count: 9 more is short of Mine 10
		// stone, while 3 oak and 2 birch logs together meet Mine 5 logs. Ten tasks complete in the
		// first tick 5; one more stone makes 10 since the start, giving 11 fireworks in all.
		String out = play(players(13, "stat mined minecraft:stone 10") + "{Jump 50 times} stat custom minecraft:jump 50;{Mine 10 stone} stat mined minecraft:stone 9;"
				+ "{Mine 5 logs} stat mined minecraft:oak_log 3;{Mine 5 logs} stat mined minecraft:birch_log 2;{Craft a crafting table} stat crafted minecraft:crafting_table;"
				+ "{Eat 3 bread} stat used minecraft:bread 3;{Pick up 16 sand} stat picked_up minecraft:sand 16;{Kill 3 zombies} stat killed minecraft:zombie 3;"
				+ "{Touch bedrock} stand minecraft:bedrock;{Drop to half a heart} health 1;{Empty your hunger bar} food 0;{Enter the Nether} tp the_nether 0 64 0;tick 5;sidebar;{Mine 10 stone} stat mined minecraft:stone;tick 5");
		assertEquals(10, count(out.substring(0, out.indexOf("[sidebar]")), "] Task complete! +1 point."));
		assertEquals(11, count(out, "particle minecraft:firework"));
	}

	@Test
	void eventTasksCompleteThroughTheMixinsButNotForAnArrowHittingAPlayer() throws Exception {
		// Arrows hitting players P0 and P1 complete nothing; only the zombie hit and the wolf
		// tame, both after the sidebar line, do.
		String out = play(players(13, "") + "{Hit a mob with an arrow} shoot P0;{Hit a mob with an arrow} shoot P1;sidebar;{Hit a mob with an arrow} shoot minecraft:zombie;{Tame an animal} tame minecraft:wolf");
		assertEquals(2, count(out, "Task complete!"));
		assertTrue(out.indexOf("Task complete!") > out.indexOf("[sidebar]"));
	}

	@Test
	void guessScreensOpenOnTheClientAndTheServerJudgesTheGuess() throws Exception {
		// An empty box leaves Submit inactive; the wrong guess x leaves 1 of the default 2 guesses
		// and closes the screen, and once both tasks are guessed, the round ends.
		has(play(TWO + "A /pt guess;A click B;A click Submit Guess;A type x;A click Submit Guess;A /pt guess;A click B;A type @B;A click Submit Guess;B /pt guess;B click A;B type @A;B click Submit Guess"),
				"[A] screen: Guess a Player's Task\n[A]   text: Guess a Player's Task\n[A]   text: Select the player whose task you want to guess\n[A]   button \"B\"",
				"[A]   text: Type the task exactly (capitalization does not matter)\n[A]   text box, hint \"Enter the complete task...\"\n[A]   button \"Submit Guess\" (inactive)", "[A] button \"Submit Guess\" is inactive",
				"[A] Incorrect. Guesses remaining: 1\n[A] screen closed: Guess B's Task", "[A] Correct! +1 point.", "[B] Your task was guessed by A.\n[B] sound minecraft:entity.ender_dragon.growl",
				"[B] [Player Tasks] A guessed B's task.", "[A] [Player Tasks] Round ended: Every task has been resolved.");
	}

	@Test
	void guessesAreCheckedAgainOnTheServer() throws Exception {
		// All three screens open before any guess, so the server must recheck each submission: C's
		// screen still targets B after A resolved B's task, and B's still targets C after C
		// disconnected. Guesses set to 0 mid-round apply at B's next /pt guess.
		has(play("connect C;C /pt join;" + TWO + "/pt config guesses 3;A /pt guess;A click B;C /pt guess;C click B;B /pt guess;B click C;A type @B;A click Submit Guess;"
				+ "C type x;C click Submit Guess;disconnect C;B type x;B click Submit Guess;/pt config guesses 0;B /pt guess"),
				"[C] That player's task is already resolved.", "[B] That player is unavailable.", "[B] You have used all your guesses.");
	}

	@Test
	void theRoundEndsSendingPlayersBackInSurvival() throws Exception {
		String out = play(TWO + "A tp the_nether 5 70 5;A gamemode creative;/pt stop;bossbar;where A;/pt config timer 10;/pt start;tick 199;sidebar;tick");
		// A ends at 0 64 0 in the overworld, where connect placed it, in survival, and the bossbar
		// is hidden with no players.
		has(out, "[A] [Player Tasks] Round ended: Stopped by command.", "[A] Your unfinished task was: ", "[A] sound minecraft:block.note_block.chime",
				"| hidden | []\n[server] A: minecraft:overworld 0.0 64.0 0.0 SURVIVAL");
		// A 10-second timer is 200 ticks: after 199 the round still runs at the sidebar line, and
		// the next tick ends it.
		assertTrue(out.indexOf("Round ended: Time is up.") > out.indexOf("[sidebar]"));
	}

	@Test
	void scoresAreListedHighestFirstAndReloadSetsThemToZero() throws Exception {
		// B's correct guess scores 1 and is listed first; reload score then sets both to 0.
		String out = play(TWO + "B /pt guess;B click A;B type @A;B click Submit Guess;A /pt score;/pt reload score;sidebar");
		has(out, "[A] Player Tasks scores:\n[A] - B: 1\n[A] - A: 0");
		assertTrue(out.endsWith("[sidebar] A: 0\n[sidebar] B: 0"));
	}

	@Test
	void configChangesTheLimitsWithinTheirRanges() throws Exception {
		// Ranges per the messages: guesses 0 to 100, timer 10 to 86400 seconds; errors print under
		// [server] because the console ran these commands.
		has(play(TWO + "/pt config guesses 0;A /pt guess;/pt config guesses 101;/pt config timer 9;/pt config timer 86400"), "[A] You have used all your guesses.",
				"[server] Expected an integer from 0 to 100, found 101", "[server] Expected an integer from 10 to 86400, found 9", "Round timer set to 86400 seconds.");
	}

	@Test
	void thePlayerSelectScreenShowsEightNamesAPage() throws Exception {
		// P0 is left out of its own list, so P1..P8 fill page one with Next > and P9 is on page
		// two; going back shows page one again, hence P1 twice.
		String out = play(players(10, "") + "P0 /pt guess;P0 click Next >;P0 click < Previous");
		has(out, "[P0]   button \"P8\"\n[P0]   button \"Next >\"", "[P0]   button \"P9\"\n[P0]   button \"< Previous\"");
		assertEquals(2, count(out, "button \"P1\""));
	}

	@Test
	void taskLoaderReadsQuotedValuesSkipsCommentsAndRefusesATaskWithoutAType() throws Exception {
		// The quotes around values are dropped and the "# x" line is skipped.
		assertEquals("[TaskDefinition[name=Jump, type=custom, target=minecraft:jump, amount=2]]", load("tasks:\n# x\n- name: \"Jump\"\ntype: custom\ntarget: \"minecraft:jump\"\namount: 2"));
		// Method.invoke wraps the loader's failure in InvocationTargetException, so any Exception
		// passes.
		assertThrows(Exception.class, () -> load("tasks:\n- name: Jump\ntarget: minecraft:jump"));
	}

	private static String load(String yml) throws Exception {
		Path dir = Files.createTempDirectory("tasks");
		Files.createDirectories(dir.resolve("data/playertasks"));
		Files.writeString(dir.resolve("data/playertasks/tasks.yml"), yml);
		// With a null parent the test's class path is out of reach, so this loader defines
		// TaskLoader from target/classes and its resource lookups search the temporary directory
		// first.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL(), Path.of("target/classes").toUri().toURL()}, null)) {
			var load = loader.loadClass(TaskLoader.class.getName()).getDeclaredMethod("load");
			// setAccessible lets the call reach load even if the method or TaskLoader is not
			// public.
			load.setAccessible(true);
			return load.invoke(null).toString();
		}
	}
}

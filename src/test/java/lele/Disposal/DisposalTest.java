/*
 * Runs the Disposal plug-in end to end and checks what it prints and which files it writes. Each
 * test starts a StandInServer on a JUnit temporary folder, types console lines into it and
 * compares the text sent to standard output. catchOutput swaps System.out for a buffer before the
 * test body runs, so even the enable messages land in it, and restoreOutput puts the real stream
 * back afterwards. type drains and resets that buffer on every call, so each assertion sees only
 * the output of its own lines. answer builds the expected lines from a sender tag, the prefix and
 * the messages.
 */
package lele.Disposal;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

/** What the plug-in does, loaded by the stand-in server on a temporary folder. */
class DisposalTest {
	/**
	 * The prefix before every plug-in message in the expected output; answer places it after the
	 * sender tag.
	 */
	private static final String PREFIX = "§8[§5Disposal§8]§r ";
	/**
	 * Captured when the class loads, so restoreOutput can put back the real stream after
	 * catchOutput has replaced it.
	 */
	private static final PrintStream OUT = System.out;
	/**
	 * JUnit Jupiter makes a new test instance per test method by default, so each test starts with
	 * an empty buffer.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * JUnit creates and deletes this folder around each test, so files seeded or written by one
	 * test never reach another.
	 */
	@TempDir
	Path folder;
	private StandInServer server;

	@BeforeEach
	void catchOutput() {
		// Autoflush pushes each println into the buffer at once, and UTF-8 matches the decoding in
		// type, so § and ñ compare correctly.
		System.setOut(new PrintStream(printed, true, UTF_8));
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(OUT);
	}

	private String start() throws Exception {
		// Building the server also enables the plug-in, so the default files are written here;
		// type with no lines then returns only the enable output.
		server = new StandInServer(getClass().getClassLoader(), folder.toFile());
		return type();
	}

	/** Types the lines at the server's console; gives what was printed since the last call. */
	private String type(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String text = printed.toString(UTF_8);
		// Resetting after reading means the next call returns only output printed after this one.
		printed.reset();
		return text;
	}

	private Path file(String name) {
		return folder.resolve("plugins/Disposal/" + name);
	}

	private String read(String name) throws Exception {
		return Files.readString(file(name));
	}

	private void write(String name, String text) throws Exception {
		// Creates plugins/Disposal and its locale subfolder as needed, so a test can seed files
		// before start.
		Files.createDirectories(file(name).getParent());
		Files.writeString(file(name), text);
	}

	private String defaultConfig() throws Exception {
		// Uses the same class loader the server is given, so this is the config.yml the plug-in
		// reads from its classpath.
		return new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
	}

	/** What a sender gets for these messages: who is "" for the console, "[NAME] " for a player. */
	private static String answer(String who, String... messages) {
		StringBuilder text = new StringBuilder();
		for (String message : messages) {
			// For example, answer("[Bob] ", "x") gives "[Bob] " + PREFIX + "x\n"; the console
			// passes "" and so has no tag.
			text.append(who).append(PREFIX).append(message).append('\n');
		}
		return text.toString();
	}

	@Test
	void enableWritesTheDefaultFiles() throws Exception {
		assertTrue(start().startsWith("[§5Disposal§r]§r§aEnabled.§e Version: 1.0\n"));
		assertEquals(defaultConfig(), read("config.yml"));
		assertTrue(read("locale/español.yml").contains("espanol:\n  no-permission: '&cNo tienes permiso para hacer eso'"));
		assertTrue(read("locale/english.yml").contains("english:\n  no-permission: '&cYou do not have permission to do that'"));
		assertTrue(read("locale/deutsch.yml").contains("deutsch:\n  no-permission: '&cDazu hast du keine Berechtigung'"));
	}

	@Test
	void filesOnDiskAreKeptAtEnable() throws Exception {
		// Editing two settings makes the seeded file differ from the defaults, so the later
		// equality shows that enable left it untouched.
		String config = defaultConfig().replaceFirst("inv type: chest", "inv type: hopper").replaceFirst("sound enabled: true", "sound enabled: false");
		write("config.yml", config);
		write("locale/english.yml", "english:\n  opened-trash: Bin open\n");
		start();
		assertEquals(config, read("config.yml"));
		assertEquals("english:\n  opened-trash: Bin open\n", read("locale/english.yml"));
		// The hopper type and the custom message both come from the seeded files, and no sound
		// line follows because sound is disabled.
		assertEquals("[Steve] opened HOPPER (5 slots): §8Trash\n" + answer("[Steve] ", "Bin open"), type("@Steve disposal.basic trash"));
	}

	@Test
	void openTheTrash() throws Exception {
		start();
		assertEquals("[Steve] opened CHEST (9 slots): §8Trash\n" + answer("[Steve] ", "§aTrash opened, whatever you put in it will be deleted")
				+ "[Steve] hears BLOCK_CHEST_OPEN\n", type("@Steve disposal.basic trash"));
		// "-" becomes a single permission named "-", so Bob holds none of the permissions the
		// plug-in checks.
		assertEquals(answer("[Bob] ", "§cYou do not have permission to do that"), type("@Bob - trash"));
	}

	@Test
	void theHighestTierHeldPicksTheSection() throws Exception {
		start();
		assertTrue(type("@A disposal.vip,disposal.advanced,disposal.basic trash").startsWith("[A] opened CHEST (54 slots): §6VIP Trash\n"));
		assertTrue(type("@B disposal.advanced,disposal.basic trash").startsWith("[B] opened CHEST (27 slots): §5Trash\n"));
		// C holds only disposal.vip yet still gets the VIP chest, so the section follows the
		// highest tier held, not a chain of lower ones.
		assertTrue(type("@C disposal.vip trash").startsWith("[C] opened CHEST (54 slots): §6VIP Trash\n"));
	}

	@Test
	void help() throws Exception {
		start();
		String[] list = { "§f/trash help", "§f/trash reload", "§f/trash version", "§f/trash locale (locale)" };
		assertEquals(answer("", "§eList of commands:") + answer("", list), type("trash help"));
		// A player gets an extra "/trash" line that the console does not.
		assertEquals(answer("[Bob] ", "§eList of commands:", "§f/trash") + answer("[Bob] ", list), type("@Bob - trash help"));
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception {
		start();
		write("config.yml", defaultConfig().replaceFirst("locale: english", "locale: deutsch"));
		write("locale/deutsch.yml", "deutsch:\n  no-permission: Verboten\n");
		// The changed files are already on disk, yet Bob still gets English, so the plug-in keeps
		// its loaded settings until a reload.
		assertEquals(answer("[Bob] ", "§cYou do not have permission to do that"), type("@Bob - trash reload"));
		assertEquals(answer("[Ann] ", "§aConfiguration reloaded"), type("@Ann trash.reload trash reload"));
		// Ann's reload has now switched the locale to deutsch and read the seeded file's text.
		assertEquals(answer("[Bob] ", "Verboten"), type("@Bob - trash"));
	}

	@Test
	void version() throws Exception {
		start();
		assertEquals(answer("", "§eversion: 1.0"), type("trash version"));
	}

	@Test
	void localeIsStoredInTheConfig() throws Exception {
		start();
		assertEquals(answer("", "locales:", "- español", "- english", "- deutsch"), type("trash locale"));
		assertEquals(answer("[Bob] ", "§cYou do not have permission to do that"), type("@Bob - trash locale español"));
		// The reply is already in Spanish, and the choice is saved to config.yml.
		assertEquals(answer("[Ann] ", "locale español seleccionada"), type("@Ann trash.locale trash locale español"));
		assertTrue(read("config.yml").contains("locale: español\n"));
		String unknown = answer("", "§cIdioma desconocido, estos son los disponibles:", "- español", "- english", "- deutsch");
		assertEquals(unknown, type("trash locale klingon"));
		// Two arguments are rejected like an unknown name, and the stored locale stays español.
		assertEquals(unknown, type("trash locale english deutsch"));
		assertTrue(read("config.yml").contains("locale: español\n"));
	}

	@Test
	void messagesFollowTheLocale() throws Exception {
		start();
		String[][] answers = { { "español", "§cNo tienes permiso para hacer eso" }, { "english", "§cYou do not have permission to do that" },
				{ "deutsch", "§cDazu hast du keine Berechtigung" }, { "klingon", "Corrupted/missing/misspelled locale (check config)" } };
		for (String[] locale : answers) {
			// Each round starts again from the defaults, so only the locale line differs; klingon
			// has no locale file, which gives the fallback text.
			write("config.yml", defaultConfig().replaceFirst("locale: english", "locale: " + locale[0]));
			type("trash reload");
			assertEquals(answer("[Bob] ", locale[1]), type("@Bob - trash"));
		}
	}

	@Test
	void wrongUse() throws Exception {
		start();
		assertEquals(answer("[Bob] ", "§cUnknown command, use /trash help"), type("@Bob - trash clean"));
		// Bare "trash" opens an inventory, which the console cannot do.
		assertEquals(answer("", "§cThat command can only be executed by a player"), type("trash"));
	}

	@Test
	void disable() throws Exception {
		start();
		// stop calls onDisable; start already drained the enable output, so type then returns only
		// what the disable step printed.
		server.stop();
		assertTrue(type().startsWith("[§5Disposal§r]§r§cDisabled.§e Version: 1.0\n"));
	}
}

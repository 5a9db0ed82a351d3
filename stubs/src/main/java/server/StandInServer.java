// Stand-in for a Minecraft server (see README): it loads a plug-in through its plugin.yml, enables it,
// runs the commands typed at its console, as the console or as a player, and disables it at the end.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
	private final JavaPlugin plugin;

	/** Creates the main class that plugin.yml names, with its data folder under folder/plugins, and enables it. */
	public StandInServer(ClassLoader loader, File folder) throws ReflectiveOperationException {
		JavaPlugin.plugins = new File(folder, "plugins");
		String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * Runs one console line: "trash ARGS" as the console, "@NAME PERMS trash ARGS" as a player who holds
	 * the comma-separated permissions PERMS ("-" for none). Answers false for "stop".
	 */
	public boolean run(String line) {
		if (line.isBlank()) {
			return true;
		}
		List<String> words = new ArrayList<>(Arrays.asList(line.trim().split(" ")));
		CommandSender sender = Bukkit.getConsoleSender();
		if (words.get(0).startsWith("@") && words.size() > 2) {
			sender = new Player(words.remove(0).substring(1), List.of(words.remove(0).split(",")));
		} else if (line.trim().equals("stop")) {
			return false;
		}
		String label = words.remove(0).replaceFirst("^/", "");
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, label, words.toArray(new String[0]));
		}
		return true;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Loads the plug-in jar named on the command line, then reads console lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }), new File("."));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = console.readLine(); line != null && server.run(line); line = console.readLine()) {
		}
		server.stop();
	}
}

/*
 * Bukkit plugin entry point: it logs banner lines on enable and disable, writes the default
 * config.yml on first start, binds /trash to a comando executor and manages three locale YAML
 * files in the data folder. Each locale has a lazy getter, a reload that reads the disk copy with
 * the copy bundled in the jar as defaults, a save, and a register step that writes the bundled
 * copy to disk when none exists. comando reads the locales through the getters and calls the
 * reload methods, so the locale fields are state shared by both classes.
 */
package lele.Disposal;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import lele.Disposal.commands.comando;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Disposal extends JavaPlugin {
	PluginDescriptionFile pdffile = this.getDescription();
	public String version = pdffile.getVersion();
	/**
	 * Console prefix: the plugin name in dark purple between brackets, with colour reset after it
	 * so the following text starts uncoloured.
	 */
	public String nombre = "[" + ChatColor.DARK_PURPLE + pdffile.getName() + ChatColor.RESET + "]" + ChatColor.RESET;
	
	//Locale config
	private FileConfiguration español = null;
	private File españolFile = null;
	private FileConfiguration english = null;
	private File englishFile = null;
	private FileConfiguration deutsch = null;
	private File deutschFile = null;
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.GREEN + "Enabled." + ChatColor.YELLOW + " Version: " + this.version);
		Bukkit.getConsoleSender().sendMessage(nombre + "Thank you for using my plugin!");
		Bukkit.getConsoleSender().sendMessage(nombre + "Please consider subscribing to my yt channel to show your support");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "https://channel.example/disposal");
		Bukkit.getConsoleSender().sendMessage(nombre + "Disposal By ExampleDev");
		
		// The default config is written first and the locale files last; registering the executor
		// does not need either to exist yet, since the executor reads them only when a command
		// runs.
		registrarconfig();
		registrarcomandos();
		registerespañol();
		registerenglish();
		registerdeutsch();
		
	}	
	
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "Disabled." + ChatColor.YELLOW + " Version: " + this.version);
		Bukkit.getConsoleSender().sendMessage(nombre + "Thank you for using my plugin!");
		Bukkit.getConsoleSender().sendMessage(nombre + "Please consider subscribing to my yt channel to show your support");
		Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "https://channel.example/disposal");
		Bukkit.getConsoleSender().sendMessage(nombre + "Disposal By ExampleDev");
		
	}
	
	/**
	 * Copies the bundled config.yml only when no copy exists in the data folder, so an edited
	 * config is not overwritten at start.
	 */
	public void registrarconfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		if (!config.exists()){
			this.getConfig().options().copyDefaults(true);
			saveDefaultConfig();
       }
	}
	
	public void registrarcomandos() {
		getCommand("trash").setExecutor(new comando(this));

	}
	
	/**
	 * The first call loads the file through reloadespañol; later calls return the cached
	 * configuration until a reload replaces it.
	 */
	public FileConfiguration getespañol() {
	    if(español == null){
	        reloadespañol();
	    
	    }
	    return español;
	}
	
	/**
	 * Re-reads the Spanish locale from disk and attaches the copy bundled in the plugin jar as
	 * defaults, so keys missing from the disk file still resolve through getString. The file path
	 * is set here only on the first load; after that the path set by registerespañol or by an
	 * earlier load is kept.
	 */
	public void reloadespañol() {
	    if(español == null){
	    	españolFile = new File(this.getDataFolder(), "locale/español.yml");

	        }
	    español = YamlConfiguration.loadConfiguration(españolFile);
	    
	    Reader defConfigStream;
		try {
			// The bundled resource is decoded as UTF-8 so the accented and umlaut characters in
			// the locale texts come through intact.
			defConfigStream = new InputStreamReader(getResource("locale/español.yml"), "UTF8");
		
	    
	    if(defConfigStream != null){
	        @SuppressWarnings("deprecation")
		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        español.setDefaults(defConfig);

	    
	    }
	    
	} catch (UnsupportedEncodingException k) {
		k.printStackTrace();
	}
	}
	
	/**
	 * Writes the current configuration, including any copied defaults, back to its file; a write
	 * failure is only printed, so callers cannot tell whether the save worked.
	 */
	public void saveespañol() {
	    try {
	    	español.save(españolFile);
	    } catch (IOException e) {
	        e.printStackTrace();
	    
	    }
	}
	
	/**
	 * Runs at enable. Only when locale/español.yml is absent does it load the configuration with
	 * its bundled defaults and turn on copyDefaults, so the save writes every default key and
	 * creates the file from the jar copy.
	 */
	public void registerespañol() {
		españolFile = new File(this.getDataFolder(), "locale/español.yml");
		if (!españolFile.exists()){
			this.getespañol().options().copyDefaults(true);
			saveespañol();
		
		}
	}
	
	/**
	 * Same lazy pattern as getespañol, for the English locale.
	 */
	public FileConfiguration getenglish() {
	    if(english == null){
	        reloadenglish();
	    
	    }
	    return english;
	}
	
	/**
	 * Same steps as reloadespañol, against locale/english.yml on disk and in the jar.
	 */
	public void reloadenglish() {
	    if(english == null){
	    	englishFile = new File(this.getDataFolder(), "locale/english.yml");
	        }
	    english = YamlConfiguration.loadConfiguration(englishFile);
	    
	    Reader defConfigStream;
		try {
			defConfigStream = new InputStreamReader(getResource("locale/english.yml"), "UTF8");
		
	    
	    if(defConfigStream != null){
	        @SuppressWarnings("deprecation")
		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        english.setDefaults(defConfig);

	    
	    }
	    
	} catch (UnsupportedEncodingException k) {
		k.printStackTrace();
	}
	}
	
	public void saveenglish() {
	    try {
	    	english.save(englishFile);
	    } catch (IOException e) {
	        e.printStackTrace();
	    
	    }
	}
	
	/**
	 * Writes the English file from the jar copy only when it is missing.
	 */
	public void registerenglish() {
		englishFile = new File(this.getDataFolder(), "locale/english.yml");
		if (!englishFile.exists()){
			this.getenglish().options().copyDefaults(true);
			saveenglish();
		
		}
	}
	
	/**
	 * Same lazy pattern as getespañol, for the German locale.
	 */
	public FileConfiguration getdeutsch() {
	    if(deutsch == null){
	        reloaddeutsch();
	    
	    }
	    return deutsch;
	}
	
	/**
	 * Same steps as reloadespañol, against locale/deutsch.yml on disk and in the jar.
	 */
	public void reloaddeutsch() {
	    if(deutsch == null){
	    	deutschFile = new File(this.getDataFolder(), "locale/deutsch.yml");
	        }
	    deutsch = YamlConfiguration.loadConfiguration(deutschFile);
	    
	    Reader defConfigStream;
		try {
			defConfigStream = new InputStreamReader(getResource("locale/deutsch.yml"), "UTF8");
		
	    
	    if(defConfigStream != null){
	        @SuppressWarnings("deprecation")
		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        deutsch.setDefaults(defConfig);

	    
	    }
	    
	} catch (UnsupportedEncodingException k) {
		k.printStackTrace();
	}
	}
	
	public void savedeutsch() {
	    try {
	    	deutsch.save(deutschFile);
	    } catch (IOException e) {
	        e.printStackTrace();
	    
	    }
	}
	
	/**
	 * Writes the German file from the jar copy only when it is missing.
	 */
	public void registerdeutsch() {
		deutschFile = new File(this.getDataFolder(), "locale/deutsch.yml");
		if (!deutschFile.exists()){
			this.getdeutsch().options().copyDefaults(true);
			savedeutsch();
		
		}
	}
}

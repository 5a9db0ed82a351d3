/*
 * Handles the trash command for players and the console. Each call first resolves every
 * user-facing message from the locale named by config.locale, reading the three locale files
 * through the plugin's getters. It then dispatches on the arguments: with no arguments it opens an
 * empty inventory, sized and typed by the player's permission tier, while help, reload, version
 * and locale list the commands, re-read all files, report the version or switch the stored locale.
 * A locale change is saved to config.yml and takes effect on the next call, because the messages
 * are looked up afresh each time.
 */
package lele.Disposal.commands;

import lele.Disposal.Disposal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class comando implements CommandExecutor {
	
	/**
	 * Plugin instance used for its config, locale getters, reload methods and version string; set
	 * once by the constructor.
	 */
	private Disposal plugin;
	public comando(Disposal instanse) {
        plugin = instanse;
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// getConfig returns the in-memory config, so a locale set by an earlier locale subcommand
		// is already visible here without a reload.
		FileConfiguration config = this.plugin.getConfig();
        // '&' codes in the prefix become colour codes, e.g. a prefix of &6[Trash] shows as a gold
        // [Trash].
        String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("config.chat-prefix"));
        
        FileConfiguration español = this.plugin.getespañol();
        FileConfiguration english = this.plugin.getenglish();
        FileConfiguration deutsch = this.plugin.getdeutsch();
        
        // Matched ignoring case below, so English or DEUTSCH in the config selects the same files
        // as the lower-case names.
        String lang = config.getString("config.locale");
        
        String nopermission = null;
        String unknowncmd = null;
        String listcmd = null;
        String reloaded = null;
        String unknownlocale = null;
        String openedtrash = null;
        // Used for every message when config.locale names none of the three locales, so players
        // still get a hint to check the config instead of locale text.
        String badlocale = "Corrupted/missing/misspelled locale (check config)";
        
        // Each locale file's keys are read under their own root section, e.g. the Spanish file's
        // keys are read under espanol, spelled without the ñ, while the file itself is named
        // español.
        if (lang.equalsIgnoreCase("español")) {
        nopermission = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.no-permission"));
        listcmd = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.list-cmd"));
        unknowncmd = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.unknown-cmd"));
        reloaded = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.reloaded"));
        unknownlocale = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.unknown-locale"));
        openedtrash = ChatColor.translateAlternateColorCodes('&', español.getString("espanol.opened-trash"));
        } else if (lang.equalsIgnoreCase("english")) {
        nopermission = ChatColor.translateAlternateColorCodes('&', english.getString("english.no-permission"));
        listcmd = ChatColor.translateAlternateColorCodes('&', english.getString("english.list-cmd"));
        unknowncmd = ChatColor.translateAlternateColorCodes('&', english.getString("english.unknown-cmd"));
        reloaded = ChatColor.translateAlternateColorCodes('&', english.getString("english.reloaded"));
        unknownlocale = ChatColor.translateAlternateColorCodes('&', english.getString("english.unknown-locale"));
        openedtrash = ChatColor.translateAlternateColorCodes('&', english.getString("english.opened-trash"));
        } else if (lang.equalsIgnoreCase("deutsch")) {
        nopermission = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.no-permission"));
        listcmd = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.list-cmd"));
        unknowncmd = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.unknown-cmd"));
        reloaded = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.reloaded"));
        unknownlocale = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.unknown-locale"));
        openedtrash = ChatColor.translateAlternateColorCodes('&', deutsch.getString("deutsch.opened-trash"));
        } else {
        nopermission = badlocale;
        unknowncmd = badlocale;
        listcmd = badlocale;
        reloaded = badlocale;
        unknownlocale = badlocale;
        openedtrash = badlocale;
        }
		
		if(cmd.getName().equalsIgnoreCase("trash")) {
			// Players get the full command set with permission checks; any other sender falls to
			// the branch further down, which accepts only subcommands and runs them without
			// permission checks.
			if(sender instanceof Player) {
	    		Player jugador = (Player) sender;
	    		//Basic command
	    		if(args.length == 0) {
	    			
	    			Location l = jugador.getLocation();
	    			
	    			// The tiers are checked so that the highest one held wins: a player with
	    			// disposal.basic and disposal.vip gets the vip inventory, one with basic and
	    			// advanced gets advanced, and basic alone gets basic; holding none of the
	    			// three sends the no-permission message.
	    			if (jugador.hasPermission("disposal.basic") && !jugador.hasPermission("disposal.advanced") && !jugador.hasPermission("disposal.vip")) {
	    			String title = ChatColor.translateAlternateColorCodes('&', config.getString("config.basic.title"));
	    			Integer size = config.getInt("config.basic.size");
	    			String type = config.getString("config.basic.inv type");
	    			// An inv type of chest builds a chest of the configured size; any other value
	    			// is upper-cased and looked up as an InventoryType, e.g. hopper becomes
	    			// HOPPER, and that type's own size applies while size goes unused.
	    			if(type.equalsIgnoreCase("chest")) {
	    			// The null holder makes an inventory that belongs to no block or entity, and
	    			// this method keeps no reference to it after opening it.
	    			Inventory inv = Bukkit.createInventory(null, size, title);
	    			jugador.openInventory(inv);
	    			} else {
	    			Inventory inv = Bukkit.createInventory(null, InventoryType.valueOf(type.toUpperCase()), title);
	    			jugador.openInventory(inv);
	    			}
	    			jugador.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', openedtrash));
	    			if(config.getBoolean("config.basic.sound enabled")) {
	    			// The configured sound name is upper-cased before the Sound enum lookup, so
	    			// the config may spell it in any letter case; volume is 1 and pitch 3.
	    			jugador.playSound(l, Sound.valueOf(config.getString("config.basic.sound").toUpperCase()), 1.0F, 3.0F);
	    			}
	    			} else if (jugador.hasPermission("disposal.advanced") && !jugador.hasPermission("disposal.vip")) {
	    			// Same steps as the basic tier, reading the advanced section of the config.
	    			String title = ChatColor.translateAlternateColorCodes('&', config.getString("config.advanced.title"));
		    	    Integer size = config.getInt("config.advanced.size");
		    	    String type = config.getString("config.advanced.inv type");
		    	    if(type.equalsIgnoreCase("chest")) {
		    		Inventory inv = Bukkit.createInventory(null, size, title);
		    		jugador.openInventory(inv);
		    		} else {
		    		Inventory inv = Bukkit.createInventory(null, InventoryType.valueOf(type.toUpperCase()), title);
		    		jugador.openInventory(inv);
		    		}
		    		jugador.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', openedtrash));
		    		if(config.getBoolean("config.advanced.sound enabled")) {
		    			jugador.playSound(l, Sound.valueOf(config.getString("config.advanced.sound").toUpperCase()), 1.0F, 3.0F);
		    			}
		   	     
	    			} else if (jugador.hasPermission("disposal.vip")) {
	    			// Same steps again, reading the vip section of the config.
	    			String title = ChatColor.translateAlternateColorCodes('&', config.getString("config.vip.title"));
		    	    Integer size = config.getInt("config.vip.size");
	    	        String type = config.getString("config.vip.inv type");
	    	        if(type.equalsIgnoreCase("chest")) {
	    		    Inventory inv = Bukkit.createInventory(null, size, title);
	    		    jugador.openInventory(inv);
	    		    } else {
	    		    Inventory inv = Bukkit.createInventory(null, InventoryType.valueOf(type.toUpperCase()), title);
	    		    jugador.openInventory(inv);
	    		    }
	    		    jugador.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', openedtrash));
	    		    if(config.getBoolean("config.vip.sound enabled")) {
	    			    jugador.playSound(l, Sound.valueOf(config.getString("config.vip.sound").toUpperCase()), 1.0F, 3.0F);
	    			    }
		    	    
	    			} else {
	    				jugador.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', nopermission));
	    			}
	    	    
	    		} else if (args.length > 0) {
	    		// Subcommands are matched on the first argument only, ignoring case; any further
	    		// arguments are ignored except by locale.
	    		if (args[0].equalsIgnoreCase("help")) {
	    			jugador.sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', listcmd));
	    			jugador.sendMessage(prefix + " " + ChatColor.WHITE + "/trash");
	    			jugador.sendMessage(prefix + " " + ChatColor.WHITE + "/trash help");
	    			jugador.sendMessage(prefix + " " + ChatColor.WHITE + "/trash reload");
	    			jugador.sendMessage(prefix + " " + ChatColor.WHITE + "/trash version");
	    			jugador.sendMessage(prefix + " " + ChatColor.WHITE + "/trash locale (locale)");
	    		} else if (args[0].equalsIgnoreCase("reload")) {  
	    			// Reload is gated by trash.reload rather than the disposal permissions used
	    			// for opening the trash.
	    			if(jugador.hasPermission("trash.reload")) {
	    				// Re-reads config.yml and all three locale files. This call's messages
	    				// were resolved before the reload, so the confirmation still uses the old
	    				// locale text.
	    				this.plugin.reloadConfig();
	    				plugin.reloadespañol();
	    				plugin.reloadenglish();
	    				plugin.reloaddeutsch();
	    				jugador.sendMessage(prefix + " " + reloaded);
	    			} else {
	    				jugador.sendMessage(prefix + " " + nopermission);
	    			}
	    		} else if (args[0].equalsIgnoreCase("version")) {  
	    			jugador.sendMessage(prefix + " " + ChatColor.YELLOW + "version: " + this.plugin.version);
	    		
	    		} else if (args[0].equalsIgnoreCase("locale")) {  
	    			// With no value, locale lists the choices; with exactly one value, the value
	    			// is stored only if it is one of the three names; any other count or name
	    			// prints the unknown-locale message followed by the list.
	    			if(jugador.hasPermission("trash.locale")) {
	    				if(args.length == 1) {
	    					jugador.sendMessage(prefix + " " + "locales:");
	    					jugador.sendMessage(prefix + " " + "- español");
	    					jugador.sendMessage(prefix + " " + "- english");
	    		       	    jugador.sendMessage(prefix + " " + "- deutsch");
	    				} else if (args.length == 2) {
	    				  if(args[1].equalsIgnoreCase("español")) {
	    				    // The lower-case name is stored and saved to config.yml at once; this
	    				    // call's messages stay in the old locale, and the new one applies from
	    				    // the next command.
	    				    plugin.getConfig().set("config.locale", "español");
	    					plugin.saveConfig();
	    					jugador.sendMessage(prefix + " " + "locale español seleccionada");
	    				  } else if(args[1].equalsIgnoreCase("english")) {
		    				plugin.getConfig().set("config.locale", "english");
		    				plugin.saveConfig();
		    				jugador.sendMessage(prefix + " " + "english locale selected");
		    			   } else if(args[1].equalsIgnoreCase("deutsch")) {
			    			plugin.getConfig().set("config.locale", "deutsch");
			    			plugin.saveConfig();
			    			jugador.sendMessage(prefix + " " + "ausgewählte deutsche Sprache");
			    			} else {
			    				jugador.sendMessage(prefix + " " + unknownlocale);
			    				jugador.sendMessage(prefix + " " + "- español");
		    			  	    jugador.sendMessage(prefix + " " + "- english");
		    			        jugador.sendMessage(prefix + " " + "- deutsch");	    				
			    			}
	    				} else {
	    					jugador.sendMessage(prefix + " " + unknownlocale);
	    					jugador.sendMessage(prefix + " " + "- español");
    			  	        jugador.sendMessage(prefix + " " + "- english");
    			        	jugador.sendMessage(prefix + " " + "- deutsch");	    				
	    				}
	    			} else {
	    				jugador.sendMessage(prefix + " " + nopermission);
	    			}
	    		} else {
	    			jugador.sendMessage(prefix + " " + unknowncmd);
	    		}
	    		
	    		}
	    	} else if (args.length > 0) {
		    	    // Non-player path, with the same subcommands as for players but no permission
		    	    // checks. Replies go to the server console rather than to the sender, and the
		    	    // help list leaves out bare /trash because that only works for players.
		    	    if (args[0].equalsIgnoreCase("help")) {
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.translateAlternateColorCodes('&', listcmd));
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.WHITE + "/trash help");
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.WHITE + "/trash reload");
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.WHITE + "/trash version");
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.WHITE + "/trash locale (locale)");
		    			
		    			
		    		} else if (args[0].equalsIgnoreCase("reload")) { 
		    				// Same reload sequence as for players, run here unconditionally.
		    				this.plugin.reloadConfig();
		    				plugin.reloadespañol();
		    				plugin.reloadenglish();
		    				plugin.reloaddeutsch();
		    				Bukkit.getConsoleSender().sendMessage(prefix + " " + reloaded);
		    			
		    		} else if (args[0].equalsIgnoreCase("version")) {  
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.YELLOW + "version: " + this.plugin.version);
		    		
		    		} else if (args[0].equalsIgnoreCase("locale")) {  
		    			// Same locale handling as the player branch, with every reply sent to the
		    			// console.
		    			if(args.length == 1) {
				    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "locales:");
					        Bukkit.getConsoleSender().sendMessage(prefix + " " + "- español");
				    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "- english");
	    		       	    Bukkit.getConsoleSender().sendMessage(prefix + " " + "- deutsch");
	    				} else if (args.length == 2) {
	    				    if(args[1].equalsIgnoreCase("español")) {
					    		plugin.getConfig().set("config.locale", "español");
					    		plugin.saveConfig();
					    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "locale español seleccionada");
	    				    } else if(args[1].equalsIgnoreCase("english")) {
		    					plugin.getConfig().set("config.locale", "english");
		    					plugin.saveConfig();
					    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "english locale selected");
				    		} else if(args[1].equalsIgnoreCase("deutsch")) {
					    		plugin.getConfig().set("config.locale", "deutsch");
					    		plugin.saveConfig();
					    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "ausgewählte deutsche Sprache");
					    	    } else {
				    				Bukkit.getConsoleSender().sendMessage(prefix + " " + unknownlocale);
						    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "- español");
					    		   	Bukkit.getConsoleSender().sendMessage(prefix + " " + "- english");
					    		  	Bukkit.getConsoleSender().sendMessage(prefix + " " + "- deutsch");
				    				
				    			}
	    				} else {
	    					Bukkit.getConsoleSender().sendMessage(prefix + " " + unknownlocale);
				    		Bukkit.getConsoleSender().sendMessage(prefix + " " + "- español");
			    		   	Bukkit.getConsoleSender().sendMessage(prefix + " " + "- english");
			    		  	Bukkit.getConsoleSender().sendMessage(prefix + " " + "- deutsch");
	    				}
		    			}
		    		} else {
		    			// A non-player with no arguments ends here, because opening a trash
		    			// inventory needs a player.
		    			Bukkit.getConsoleSender().sendMessage(prefix + " " + ChatColor.RED + "That command can only be executed by a player");
		    		}
			}
		// Always returns true, so Bukkit never prints the command's usage text, even for unknown
		// subcommands.
		return true;
	}
}

// Stand-in for the Bukkit API and server: loads the plugin, reads console lines.
package org.bukkit;

import com.vexsoftware.votifier.model.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;
	private static JavaPlugin plugin;
	private static boolean stopping;

	public static void main(String[] args) throws Exception
	{
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		stopping = false;
		if(!"false".equals(System.getProperty("votifier")))
		{
			pluginManager.put("Votifier", new JavaPlugin());
		}
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.putAll(new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		plugin.description = description;
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		for(String line; !stopping && input.hasNextLine() && !(line = input.nextLine()).equals("stop");)
		{
			String[] words = line.split(" ", 2);
			if(words[0].equals("vote"))
			{
				pluginManager.callEvent(new VotifierEvent(new Vote(words[1])));
			}
			else if(words.length > 1 && words[1].startsWith("/"))
			{
				dispatchCommand((Player)message -> System.out.println("[" + words[0] + "] " + message), words[1].substring(1));
			}
			else
			{
				dispatchCommand(getConsoleSender(), line);
			}
		}
		scheduler.shutdown();
		scheduler.awaitTermination(1, TimeUnit.DAYS);
		plugin.onDisable();
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public static CommandSender getConsoleSender()
	{
		return System.out::println;
	}

	public static void broadcastMessage(String message)
	{
		System.out.println(message);
	}

	public static void dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		Map<?, ?> command = (Map<?, ?>)((Map<?, ?>)plugin.description.get("commands")).get(words[0]);
		if(command == null)
		{
			// Commands missing from plugin.yml are only printed here; Bukkit would run them.
			System.out.println("Server runs: " + commandLine);
		}
		else if(!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
		{
			sender.sendMessage((String)command.get("usage"));
		}
	}

	public static void shutdown()
	{
		// This only ends the console loop here; Bukkit stops the server.
		stopping = true;
	}
}

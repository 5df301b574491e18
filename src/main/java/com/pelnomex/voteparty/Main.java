/*
 * Starts the plugin by checking that Votifier is loaded, filling missing config keys with
 * defaults, and copying the party settings into the static fields of Vars. It then optionally runs
 * the updater and metrics, and registers the vote listener. The listener and the command helper
 * read Vars and the static plugin reference, so onEnable has to run before either is used. When
 * keeping votes is enabled, onDisable writes the running vote count back to config and onEnable
 * restores it.
 */
package com.pelnomex.voteparty;

import com.pelnomex.updater.Updater;
import com.pelnomex.voteparty.commands.VotePartyCommand;
import com.pelnomex.voteparty.listener.VoteListener;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.MetricsLite;

public class Main extends JavaPlugin 
{
	/**
	 * Set during onEnable; other classes use it to reach the config and the scheduler.
	 */
	public static Main plugin;
			
	public void onEnable()
	{
		System.out.println("SquirrelVoteParty - Enabling SquirrelVoteParty!");
		
		if(Bukkit.getPluginManager().getPlugin("Votifier") != null)
		{
			System.out.println("SquirrelVoteParty - Hooked into Votiier!");		
		}
		else
		{
			System.out.println("SquirrelVoteParty - Votifier plugin not found, stoping server");
			Bukkit.shutdown();
		}
		
		// Because replace is false, a config.yml already on disk is kept and only a missing one is
		// copied from the jar.
		saveResource("config.yml", false);
		
		// Defaults are written only when the key is absent, so values set by the server owner are
		// left alone.
		if(!this.getConfig().isSet("manter_votos"))
		{
			this.getConfig().set("manter_votos", false);
			this.saveConfig();
		}
		
		if(!this.getConfig().isSet("votos_salvos"))
		{
			this.getConfig().set("votos_salvos", 0);
			this.saveConfig();
		}
		
		Vars.DELAY = getConfig().getInt("delay");
		Vars.VOTOS = getConfig().getInt("votos");
		Vars.COMANDOS = getConfig().getStringList("comandos");
		Vars.MANTER_VOTOS = getConfig().getBoolean("manter_votos");
		
		System.out.println("SquirrelVoteParty - Read the Config");
		
		// When votes are not kept, the count starts each enable at the field default of zero.
		if(Vars.MANTER_VOTOS)
		{
			Vars.VOTOS_ATUAIS = getConfig().getInt("votos_salvos");
			
			System.out.println("SquirrelVoteParty - Loaded " + Vars.VOTOS_ATUAIS + " votes from config!");
		}
		
		// Assigned before the listener is registered at the end, so vote events never see it
		// unset.
		plugin = this;
		
		if(!this.getConfig().isSet("networking.use_updater"))
		{
			this.getConfig().set("networking.use_updater", true);
			this.saveConfig();
		}
		if(!this.getConfig().isSet("networking.use_metrics"))
		{
			this.getConfig().set("networking.use_metrics", true);
			this.saveConfig();
		}
				
		// Both network features stay on unless the config turns them off, since missing keys were
		// just set to true.
		if(this.getConfig().getBoolean("networking.use_updater"))
		{
			Updater updater = new Updater(this, 94295, this.getFile(), Updater.UpdateType.DEFAULT, false);
			
			if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE)
			{							
				System.out.println("New update available, update at: http://dev.bukkit.org/bukkit-plugins/squirrelvoteparty/");	
			}
			else
			{
				System.out.println("You are running the latest version :)");
			}
		}
		else
		{
			System.out.println("Updater is disabled :(");
		}
		
		if(this.getConfig().getBoolean("networking.use_metrics"))
		{	
			// If metrics fail to start, only a message is printed and enabling carries on.
			try 
	        {
	        	MetricsLite metrics = new MetricsLite(this);
	        
	        	metrics.start();
	            System.out.println("Metrics Started");
	        } 
			catch (IOException e) 
			{
	        	System.out.println("Error on SquirrelVoteParty stats system!");
	        }
		}
		else
		{
			System.out.println("Metrics are disabled :(");
		}
		
		Bukkit.getPluginManager().registerEvents(new VoteListener(), this);
	}
	
	@Override
	public void onDisable()
	{		
		if(Vars.MANTER_VOTOS)
		{
			// Saves the count so the next onEnable can load it back from votos_salvos.
			this.getConfig().set("votos_salvos", Vars.VOTOS_ATUAIS);
			this.saveConfig();
		}
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{									
		// Only players get a reply; other senders fall through with no output.
		if(command.getName().equalsIgnoreCase("voteparty") && sender instanceof Player)
		{		
			Player p = (Player)sender;
			
			VotePartyCommand.sendMessage(p);
		}
		return false;
	}
	
	/**
	 * Evaluates left to right, so the subtraction happens before the string conversion: a target
	 * of 50 with 12 counted gives "38".
	 */
	public static String getVotosFaltando()
	{
		return Vars.VOTOS - Vars.VOTOS_ATUAIS + "";
	}
}

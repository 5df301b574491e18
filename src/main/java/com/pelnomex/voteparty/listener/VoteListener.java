/*
 * Counts each Votifier vote toward a party. Below the target it broadcasts a vote-received
 * message. On reaching the target it resets the counter, announces the party and, after the
 * configured delay, runs one randomly picked command as the console.
 */
package com.pelnomex.voteparty.listener;

import com.pelnomex.voteparty.Main;
import com.pelnomex.voteparty.Vars;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class VoteListener implements Listener
{
	@EventHandler
	public void onVotifierEvent(VotifierEvent e)
	{									
		Vote vote = e.getVote();
		String voter = vote.getUsername();
		
		Vars.VOTOS_ATUAIS ++;	
		
		// Se ainda faltam votos para o Party
		if(Vars.VOTOS_ATUAIS < Vars.VOTOS)
		{
			Bukkit.broadcastMessage(Main.plugin.getConfig().getString("mensagens.VOTE_RECEIVED").replace("{player}", voter).replace("{faltando}", Main.getVotosFaltando()));
		}
		else
		{
			// The counter is reset before scheduling, so votes that arrive during the delay count
			// toward the next party.
			Vars.VOTOS_ATUAIS = 0;
			
			Bukkit.broadcastMessage(Main.plugin.getConfig().getString("mensagens.VOTE_PARTY_STARTED").replace("{delay}", Vars.DELAY + ""));
			
			// The delay is in seconds and is multiplied by 20 to get server ticks, so a delay of
			// 10 gives 200 ticks.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
			{
				public void run()
				{
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getRandomCommand());														
				}
			}, 20 * Vars.DELAY);
		}					
	}
	
	private static String getRandomCommand()
	{
		Random r = new Random(); // Criado o Random da Class
		
		return Vars.COMANDOS.get(r.nextInt(Vars.COMANDOS.size())); // Sorteia o comando
	}
}

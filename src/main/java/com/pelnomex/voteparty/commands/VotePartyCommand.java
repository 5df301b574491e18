/*
 * Sends a player the configured status message with {faltando} replaced by the number of votes
 * still needed.
 */
package com.pelnomex.voteparty.commands;

import com.pelnomex.voteparty.Main;

import org.bukkit.entity.Player;

public class VotePartyCommand
{
	public static void sendMessage(Player p)
	{
		String message = Main.plugin.getConfig().getString("mensagens.VOTE_PARTY_COMMAND");
		
		p.sendMessage(message.replace("{faltando}", Main.getVotosFaltando()));
	}
}

package com.pelnomex.voteparty;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest
{
	/**
	 * The stub JavaPlugin reads config from plugins/<name>/, so this path matches only a plugin
	 * named VoteParty.
	 */
	private static final File CONFIG = new File("plugins/VoteParty/config.yml");
	private static final String SETTINGS = "votos: 3\ndelay: 0\ncomandos: [say um]\nnetworking: {use_updater: false}\n"
		+ "mensagens: {VOTE_RECEIVED: '{player} {faltando}', VOTE_PARTY_STARTED: 'P{delay}', VOTE_PARTY_COMMAND: 'F{faltando}'}\n";
	
	// Runs the server on this config.yml (null keeps it) with this console input; returns what it printed.
	private static String start(String config, String input) throws Exception
	{
		CONFIG.getParentFile().mkdirs();
		if(config != null)
		{
			Files.write(CONFIG.toPath(), config.getBytes());
		}
		// The count is static and outlives a server start, so every run resets it.
		Vars.VOTOS_ATUAIS = 0;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Bukkit.main reads its console lines from System.in, and the stub console prints to
		// System.out.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(printed));
		Bukkit.main(null);
		return printed.toString();
	}
	
	@Test
	public void votesAreCountedAndTheGoalStartsTheParty() throws Exception
	{
		String printed = start(SETTINGS, "vote A\nvote B\nvote C\nvote D\nstop\n");
		// With votos 3, A leaves 2, B leaves 1, C starts the party (P0 for delay 0), and D begins
		// the next round at 2.
		assertTrue(printed.contains("A 2\nB 1\nP0\n") && printed.contains("D 2\n") && printed.contains("runs: say um\n"));
	}
	
	@Test
	public void votePartyCommand() throws Exception
	{
		// Player lines print with an "[Ann]" prefix. Console lines have no prefix.
		assertTrue(start(SETTINGS, "Ann /voteparty\nvoteparty\nstop\n").contains("[Ann] F3\n[Ann] /voteparty\n/voteparty\n"));
	}
	
	@Test
	public void keptVotesAreSavedAndLoaded() throws Exception
	{
		start(SETTINGS + "manter_votos: true", "vote A\nstop\n");
		// Null keeps the saved file, so this start reads the vote stored on the last stop.
		assertTrue(start(null, "stop\n").contains("Loaded 1 votes"));
	}
	
	@Test
	public void withoutVotifierTheServerStops() throws Exception
	{
		System.setProperty("votifier", "false");
		// Nothing may print after Metrics Started, so the vote line must go unhandled.
		assertTrue(start(SETTINGS, "vote Ann\n").endsWith("Metrics Started\n"));
		System.clearProperty("votifier");
	}
	
	@Test
	public void aNewConfigGetsItsKeysAndTheUpdateCheckComparesVersions() throws Exception
	{
		String[] newest = {"2.0"};
		// Port 0 picks any free port.
		HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		api.createContext("/servermods/files", exchange ->
		{
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(("[{\"name\":\"VoteParty v1.0\"},{\"name\":\"VoteParty v" + newest[0] + "\"}]").getBytes());
			exchange.close();
		});
		api.start();
		System.setProperty("updater.host", "http://127.0.0.1:" + api.getAddress().getPort());
		// Deleted so that a fresh config.yml is copied from the resource.
		CONFIG.delete();
		assertTrue(start(null, "stop\n").contains("New update available"));
		newest[0] = "1.0";
		assertTrue(start(null, "stop\n").contains("latest version"));
		api.stop(0);
	}
}

package com.pelnomex.updater;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Updater
{
	public enum UpdateType
	{
		DEFAULT
	}
	
	public enum UpdateResult
	{
		NO_UPDATE, UPDATE_AVAILABLE, FAIL_API
	}
	
	/**
	 * Stays FAIL_API unless the check below finishes.
	 */
	private UpdateResult result = UpdateResult.FAIL_API;
	
	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce)
	{
		try
		{
			URLConnection connection = new URL(System.getProperty("updater.host", "https://servermods.forgesvc.net") + "/servermods/files?projectIds=" + id).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			
			// Files come oldest first, named like "VoteParty v1.1".
			List<Map<String, String>> files = new Yaml().load(connection.getInputStream());
			// The last entry is the newest. An empty list throws here and leaves FAIL_API.
			String name = files.get(files.size() - 1).get("name");
			
			// "VoteParty v1.1" gives "1.1". Any difference, older or newer, counts as an update.
			result = name.substring(name.lastIndexOf(" v") + 2).equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		}
		catch(Exception e)
		{
			// An unreachable or unreadable API: FAIL_API.
		}
	}
	
	public UpdateResult getResult()
	{
		return result;
	}
}

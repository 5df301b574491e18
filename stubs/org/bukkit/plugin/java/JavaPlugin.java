// Stand-in for Bukkit's plugin base.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	public PluginDescriptionFile description;
	private FileConfiguration config;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getFile()
	{
		return new File("plugins/" + description.get("name") + ".jar");
	}

	private File getDataFile(String name)
	{
		return new File("plugins/" + description.get("name"), name);
	}

	/**
	 * replace is ignored here, so an existing file always stays; Bukkit overwrites it when true.
	 */
	public void saveResource(String name, boolean replace)
	{
		File file = getDataFile(name);
		try
		{
			if(!file.exists())
			{
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/" + name), file.toPath());
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	public FileConfiguration getConfig()
	{
		try
		{
			if(config == null)
			{
				config = new FileConfiguration(new Yaml().load(new FileInputStream(getDataFile("config.yml"))));
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			Files.write(getDataFile("config.yml").toPath(), new Yaml().dump(getConfig().root).getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}

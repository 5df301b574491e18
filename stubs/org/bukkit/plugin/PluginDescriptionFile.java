// Stand-in for Bukkit's plugin.yml description.
package org.bukkit.plugin;

import java.util.HashMap;

/**
 * A raw map of plugin.yml here, unlike Bukkit's.
 */
public class PluginDescriptionFile extends HashMap<String, Object>
{
	public String getVersion()
	{
		return (String)get("version");
	}
}

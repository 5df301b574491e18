// Stand-in for MetricsLite; it reports nowhere.
package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite
{
	public MetricsLite(JavaPlugin plugin) throws IOException
	{
	}

	public void start()
	{
	}
}

// Stand-in for Bukkit's scheduler: a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends ScheduledThreadPoolExecutor
{
	public BukkitScheduler()
	{
		super(1);
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		// Runs on a pool thread here, not the main thread.
		schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}
}

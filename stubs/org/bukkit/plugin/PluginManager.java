// Stand-in for Bukkit's plugin manager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager extends HashMap<String, JavaPlugin>
{
	private final List<Listener> listeners = new ArrayList<>();

	public JavaPlugin getPlugin(String name)
	{
		return get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	public void callEvent(Object event) throws Exception
	{
		for(Listener listener : listeners)
		{
			for(Method method : listener.getClass().getMethods())
			{
				if(method.isAnnotationPresent(EventHandler.class))
				{
					// Each handler gets every event; Bukkit matches parameter types.
					method.invoke(listener, event);
				}
			}
		}
	}
}

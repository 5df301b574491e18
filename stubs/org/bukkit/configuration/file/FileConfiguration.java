// Stand-in for Bukkit's YAML configuration.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration
{
	public final Map<String, Object> root;

	public FileConfiguration(Map<String, Object> root)
	{
		this.root = root;
	}

	private Object get(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>)value).get(key) : null;
		}
		return value;
	}

	public String getString(String path)
	{
		return (String)get(path);
	}

	public int getInt(String path)
	{
		return isSet(path) ? (Integer)get(path) : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		// A missing path gives null here; Bukkit gives an empty list.
		return (List<String>)get(path);
	}

	public boolean isSet(String path)
	{
		return get(path) != null;
	}

	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			map = (Map<String, Object>)map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}
}

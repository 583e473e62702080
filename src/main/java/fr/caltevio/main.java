/*
 * On enable, registers Cmds and PlayerXPBottle as event listeners, each built with this plugin
 * instance.
 */
package fr.caltevio;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Cmds(this), this);
		getServer().getPluginManager().registerEvents(new PlayerXPBottle(this), this);
	}
}

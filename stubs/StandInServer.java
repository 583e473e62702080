/* Stand-in for a running CraftBukkit 1.8.8 server (it needs its EULA accepted and a game client) and one player on it:
 * loads the plugin jar through the server jar's own plugin loader and event bus, then plays the lines read from stdin. */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

public class StandInServer implements Answer<Object> {
	Server server = Mockito.mock(Server.class, this);
	SimplePluginManager manager = new SimplePluginManager(server, new SimpleCommandMap(server));
	Player player = Mockito.mock(Player.class, this);
	List<ItemStack> items = new ArrayList<>();
	List<String> permissions;
	int experience;

	public static void main(String[] args) throws Exception {
		StandInServer s = new StandInServer();
		s.permissions = Arrays.asList(args).subList(1, args.length);
		if (Bukkit.getServer() == null) Bukkit.setServer(s.server);
		s.manager.registerInterface(JavaPluginLoader.class);
		s.manager.enablePlugin(s.manager.loadPlugin(new File(args[0])));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("xp ")) s.experience += Integer.parseInt(line.substring(3));
			else if (line.equals("click")) s.manager.callEvent(new PlayerInteractEvent(s.player, Action.RIGHT_CLICK_AIR, s.player.getItemInHand(), null, null));
			else s.manager.callEvent(new PlayerCommandPreprocessEvent(s.player, line, null));
		}
	}

	public Object answer(InvocationOnMock i) throws Throwable {
		switch (i.getMethod().getName()) {
		case "getItemFactory": return CraftItemFactory.instance();
		case "getLogger": return Logger.getGlobal();
		case "getPluginManager": return manager;
		// The server mock's name is null here, whereas a real server reports the name of its
		// implementation.
		case "getName": return i.getMock() == player ? "Steve" : null;
		case "hasPermission": return permissions.contains(i.getArgument(0));
		case "sendMessage": System.out.println(ChatColor.stripColor(i.getArgument(0))); return null;
		case "getInventory": return Mockito.mock(PlayerInventory.class, this);
		case "addItem": items.add(i.getArgument(0)); return null;
		// Printing the items replaces the real call, which only resends the player's inventory to
		// the client.
		case "updateInventory": System.out.println(ChatColor.stripColor(items.toString())); return null;
		// The hand always holds the first item ever added, whereas in the game it holds the item
		// in the selected hotbar slot.
		case "getItemInHand": return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
		case "getTotalExperience": return experience;
		case "setTotalExperience": experience = i.getArgument(0); return null;
		case "giveExp": experience += (Integer) i.getArgument(0); return null;
		case "getLevel":
			// level L takes L*(L+6) points in all, as in the game up to level 16
			int level = 0;
			while ((level + 1) * (level + 7) <= experience) level++;
			return level;
		}
		return Mockito.RETURNS_DEFAULTS.answer(i);
	}
}

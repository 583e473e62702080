/*
 * Handles the "/extractor" chat command by catching it in the pre-processing event, before the
 * server's own command dispatch runs. It checks the permission first, then branches on the
 * argument count and word to show usage, print a credit line, or hand the player a named paper
 * item with lore.
 */
package fr.caltevio;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Cmds implements Listener {

	/**
	 * The plugin argument is ignored, so the listener holds no state.
	 */
	public Cmds(main main) {}

	@EventHandler
	public void onCommandes(PlayerCommandPreprocessEvent e){
		Player p = e.getPlayer();
		String msg = e.getMessage();
		// Splitting on single spaces leaves the leading slash in args[0], and the match ignores
		// case, so "/EXTRACTOR exp" also takes this path.
		String[] args = msg.split(" ");
		if (args[0].equalsIgnoreCase("/extractor")){
			if (p.hasPermission("ptb.extractor")){

				if (args.length == 1){
					p.sendMessage(ChatColor.RED + "Avalaible -> /extractor exp");            	
					p.sendMessage(ChatColor.RED + "             /extractor autor");
					// Cancelling stops the server from also handling the text as an ordinary
					// command.
					e.setCancelled(true);
				}
				if (args.length == 2 && args[1].equalsIgnoreCase("autor")){
					p.sendMessage(ChatColor.RED + "Made by Quill");
				}
				if (args.length == 2 && args[1].equalsIgnoreCase("exp")){
					p.sendMessage(ChatColor.RED + "You have your extractor");
					// Only the material, PAPER, is what the right-click listener tests for, so the
					// name and lore set below are display only.
					ItemStack extractor = new ItemStack(Material.PAPER, 1);
					ItemMeta meta = extractor.getItemMeta();
					ArrayList<String> description = new ArrayList<String>();
					meta.setDisplayName(ChatColor.RED + "Exp Extractor!");
					description.add(ChatColor.BLUE + "Right Click for extractor");
					meta.setLore(description);
					extractor.setItemMeta(meta);	
					p.getInventory().addItem(extractor);	
					p.updateInventory();
					e.setCancelled(true);
				}
			}else{
				p.sendMessage(ChatColor.RED + "You don't have permissions for this!");
				e.setCancelled(true);
			}
		}
	}
}

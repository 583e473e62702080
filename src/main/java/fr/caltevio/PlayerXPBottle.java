/*
 * Turns right-clicks with paper in hand into an experience bottle for players holding the
 * permission. A player with at least one level loses 8 experience points and gets a labelled
 * bottle if the reduced total applies exactly. A player at level 0 or below only gets a message.
 * Both checks run in turn on the same event, and each cancels it when it matches.
 */
package fr.caltevio;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerXPBottle implements Listener {
	

	public PlayerXPBottle(main main) {}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// Only the material is tested, so any paper stack qualifies, not just the item from
			// /extractor.
			if (p.getItemInHand().getType() == Material.PAPER && p.hasPermission("elostaff.notice") && p.getLevel() >= 1) {
				// Example: a total of 30 gives newExp 22. Level, progress and total are zeroed,
				// then 22 is given back, so the level is rebuilt from the remaining points.
				int newExp = p.getTotalExperience() - 8;
				p.setTotalExperience(0);
				p.setLevel(0);
				p.setExp(0);
				p.giveExp(newExp);
				// The bottle is only added when the recomputed total equals the target value.
				if (p.getTotalExperience() == newExp) {
					ItemStack expb = new ItemStack(Material.EXP_BOTTLE, 1);
					ItemMeta expbo = expb.getItemMeta();
					ArrayList<String> description = new ArrayList<String>();
					expbo.setDisplayName(ChatColor.LIGHT_PURPLE + "Bouteille d'EXP");
					description.add(ChatColor.BLUE + "Bottle you extracted! (Player: " + ChatColor.RED + p.getName() + ChatColor.BLUE +")");
					expbo.setLore(description);
					expb.setItemMeta(expbo);
					p.getInventory().addItem(expb);
					p.updateInventory();
				}
				p.sendMessage(ChatColor.AQUA + "You have enough experience , Rest : "+ ChatColor.BLUE + p.getTotalExperience());
				event.setCancelled(true);
			} 
			
		}
		if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			// This can also match right after the block above if the player's level has dropped to
			// 0.
			if (p.getItemInHand().getType() == Material.PAPER && p.hasPermission("elostaff.notice") && p.getLevel() <= 0) {
				p.sendMessage(ChatColor.RED + "You don't have enough experience , You have: "+ ChatColor.BLUE + p.getTotalExperience() + ChatColor.RED + " .You need minimum"+ ChatColor.BLUE + " 8" + ChatColor.RED +".");
				p.updateInventory();
				event.setCancelled(true);
			} 
			
		}
	}
}

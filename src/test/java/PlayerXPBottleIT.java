import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PlayerXPBottleIT {

	/**
	 * Each call starts a fresh server with the space-separated permissions; an empty string leaves
	 * the player with none, because split drops the trailing empty piece.
	 */
	static String run(String permissions, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out));
		StandInServer.main(("target/PlayerXPBottle-1.0.jar " + permissions).split(" "));
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void extractorListsSubcommandsAndAuthor() throws Exception {
		String out = run("ptb.extractor", "/extractor", "/extractor autor");
		assertTrue(out.contains("/extractor exp") && out.contains("/extractor autor") && out.contains("Made by Quill"));
	}

	@Test
	public void expGivesTheExtractorOnlyWithPermission() throws Exception {
		assertTrue(run("ptb.extractor", "/extractor exp").contains("Exp Extractor!"));
		String out = run("", "/extractor exp");
		assertTrue(out.contains("You don't have permissions for this!") && !out.contains("Exp Extractor!"));
	}

	@Test
	public void clickBottlesEightExperience() throws Exception {
		String out = run("ptb.extractor elostaff.notice", "/extractor exp", "click");
		assertTrue(out.contains("You don't have enough experience") && !out.contains("Bouteille d'EXP"));
		out = run("ptb.extractor elostaff.notice", "/extractor exp", "xp 20", "click");
		// Twenty points minus the eight bottled leave the 12 reported as the rest.
		assertTrue(out.contains("Bouteille d'EXP") && out.contains("(Player: Steve)") && out.contains("Rest : 12"));
	}
}

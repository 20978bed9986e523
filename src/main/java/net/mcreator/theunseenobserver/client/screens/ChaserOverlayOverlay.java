/*
 * Each frame, before the GUI draws, shows how far the local player's chaser is in the top right
 * corner, and adds a centered warning when it is very close. The chaser is looked up by the
 * player's UUID string in ChaserspawnProcedure.activeChasers, a map shared with the spawning code.
 * Nothing is drawn when there is no player, no entry, or the entity check fails. The text turns
 * from white to orange to blinking red as the distance falls.
 */
package net.mcreator.theunseenobserver.client.screens;

import net.mcreator.theunseenobserver.procedures.ChaserspawnProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ChaserOverlayOverlay {
	/**
	 * Counts rendered frames, not ticks, and is never reset. It only sets the blink phase, so the
	 * blink speed follows the frame rate.
	 */
	private static int blinkTimer = 0;

	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) {
			return;
		}
		// The key is the UUID's string form, so the spawning code must store chasers under that
		// same form.
		String pid = player.m_20148_().toString();
		Entity chaser = ChaserspawnProcedure.activeChasers.get(pid);
		if (chaser == null || chaser.m_213877_()) {
			return;
		}
		double dist = chaser.m_20270_(player);
		// The cast truncates toward zero, so a distance of 19.9 shows as "19 blocks".
		int distInt = (int) dist;
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		GuiGraphics gui = event.getGuiGraphics();
		blinkTimer++;
		int color;
		// close range blinks between two reds every 5 frames
		if (dist < 20) {
			// For example, when the timer is 13, 13 % 10 = 3, which gives bright red; when it is
			// 17, the result is 7, which gives pale red.
			if (blinkTimer % 10 < 5) {
				color = 0xFFFF0000;
			} else {
				color = 0xFFFF6666;
			}
		} else if (dist < 50) {
			color = 0xFFFF8800;
		} else {
			color = 0xFFFFFFFF;
		}
		String text = distInt + " blocks";
		// Right-aligns the text 10 pixels from the screen edge, using the width the font measures
		// for the string.
		int textX = w - mc.f_91062_.m_92895_(text) - 10;
		int textY = 10;
		// The black copy, drawn one pixel down and right before the colored text, acts as a drop
		// shadow under it.
		gui.m_280056_(mc.f_91062_, text, textX + 1, textY + 1, 0xFF000000, false);
		gui.m_280056_(mc.f_91062_, text, textX, textY, color, false);
		// Below 10 blocks the corner readout is already blinking red, since that range is under
		// 20, and this warning is added on top.
		if (dist < 10) {
			String warning = "it's here.";
			// Centers the warning horizontally, 20 pixels above the middle of the screen.
			int warnX = w / 2 - mc.f_91062_.m_92895_(warning) / 2;
			int warnY = h / 2 - 20;
			gui.m_280056_(mc.f_91062_, warning, warnX + 1, warnY + 1, 0xFF000000, false);
			gui.m_280056_(mc.f_91062_, warning, warnX, warnY, 0xFFFF0000, false);
		}
	}
}

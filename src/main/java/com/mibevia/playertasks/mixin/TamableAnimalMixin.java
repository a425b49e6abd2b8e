/*
 * Reports a "tame" event to the shared task manager when a server-side player tames an animal.
 */
package com.mibevia.playertasks.mixin;

import com.mibevia.playertasks.PlayerTasksMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
abstract class TamableAnimalMixin {
    /**
     * At TAIL the hook runs after the original method body, so the taming is already applied when
     * the event is reported.
     */
    @Inject(method = "tame", at = @At("TAIL"))
    private void playerTasks$onTamed(Player owner, CallbackInfo ci) {
        if (owner instanceof ServerPlayer player) {
            PlayerTasksMod.MANAGER.completeEvent(player, "tame");
        }
    }
}

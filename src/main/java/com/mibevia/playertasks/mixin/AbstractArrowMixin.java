/*
 * Reports an "arrow_hit" event to the shared task manager whenever an arrow shot by a server-side
 * player hits a mob, by hooking into the arrow's entity-hit handling.
 */
package com.mibevia.playertasks.mixin;

import com.mibevia.playertasks.PlayerTasksMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
abstract class AbstractArrowMixin {
    /**
     * At HEAD the event is reported before the original hit handling runs, whatever that handling
     * then does.
     */
    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void playerTasks$onHitMob(EntityHitResult hit, CallbackInfo ci) {
        var owner = ((AbstractArrow) (Object) this).getOwner();
        // A null owner, such as an arrow with no shooter, fails the instanceof check.
        if (hit.getEntity() instanceof Mob && owner instanceof ServerPlayer player) {
            PlayerTasksMod.MANAGER.completeEvent(player, "arrow_hit");
        }
    }
}

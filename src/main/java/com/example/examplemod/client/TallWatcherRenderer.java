/*
 * Draws the tall watcher with the model above and one texture, stretched tall and faded by a
 * shared alpha. Each frame it takes the lower of two alphas read from the ending client classes.
 * At 0.99 or above, the standard mob render runs. Between 0 and 0.99, the model is drawn by hand
 * through a translucent render type with that alpha. At 0 or below, nothing is drawn.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.TallWatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class TallWatcherRenderer extends MobRenderer<TallWatcherEntity, TallWatcherModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("watch_jar", "textures/entity/watcherskin.png");

    public TallWatcherRenderer(EntityRendererProvider.Context context) {
        // 0.5 is the shadow radius passed to the mob renderer.
        super(context, new TallWatcherModel(context.m_174023_(TallWatcherModel.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(TallWatcherEntity pEntity) {
        return TEXTURE;
    }
    
    @Override
    public void m_7392_(TallWatcherEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Apply scale distortion! Slightly non-uniform to make it look distorted
        pPoseStack.m_85836_();
        // Height is scaled 2.22 against 0.888 on x and z, so the body grows 2.5 times as much
        // upward as sideways.
        pPoseStack.m_85841_(0.888f, 2.22f, 0.888f);
        
        // Whichever ending has faded further wins, e.g. alphas 1.0 and 0.4 give 0.4.
        float alpha = Math.min(Memory6RestEndingClient.getWatcherAlpha(), Memory6LetGoEndingClient.getWatcherAlpha());
        // Values just under full, down to 0.99, still take the opaque standard path.
        if (alpha < 0.99f) {
            if (alpha > 0.0f) {
                // Partially faded: render the model manually with a translucent render type
                pPoseStack.m_85836_();
                // These three steps mirror the setup the standard path does before drawing:
                // rotation, the -1 flip on x and y, and the 1.501 drop. They keep the faded model
                // lined up with the opaque one.
                this.m_7523_(pEntity, pPoseStack, pEntity.f_19797_ + pPartialTicks, pEntityYaw, pPartialTicks);
                pPoseStack.m_85841_(-1.0F, -1.0F, 1.0F);
                pPoseStack.m_85837_(0.0D, -1.501D, 0.0D);
                // Limb swing and head pitch are passed as 0; the model's method ignores them
                // anyway.
                this.m_7200_().m_6973_(pEntity, 0.0F, 0.0F, pEntity.f_19797_ + pPartialTicks, pEntityYaw, 0.0F);
                VertexConsumer vc = pBuffer.m_6299_(RenderType.m_110473_(TEXTURE));
                this.m_7200_().m_7695_(pPoseStack, vc, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
                // Pops only the inner push, leaving the stretch for the final pop.
                pPoseStack.m_85849_();
            }
        } else {
            super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
        }
        // Matches the push made before the stretch and runs on every branch, including alpha 0, so
        // the stack stays balanced.
        pPoseStack.m_85849_();
    }
}

/*
 * Builds a fixed skeletal mesh for the tall watcher. createBodyLayer assembles a tree of parts
 * under one empty child named "root", with two branches: a torso (spine, ribs, skull, and two
 * three-segment arms ending in claws) and two three-segment legs ending in feet. It returns the
 * tree on a 128 by 128 texture. The constructor later receives the baked tree and keeps only that
 * "root" child, so the name must be the same in both places. No pose changes per frame, so every
 * part is drawn at the offset and rotation fixed here.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.TallWatcherEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class TallWatcherModel extends EntityModel<TallWatcherEntity> {
    /**
     * Key the renderer passes to its context to fetch the baked parts: namespace watch_jar, path
     * tall_watcher, layer main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("watch_jar", "tall_watcher"), "main");
    /**
     * Only the top part is held; every other part is reached through it, so drawing it draws the
     * whole skeleton.
     */
    private final ModelPart root;

    public TallWatcherModel(ModelPart root) {
        // The string must match the child name created in createBodyLayer, since that empty part
        // is the parent of both the torso and the legs.
        this.root = root.m_171324_("root");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        
        // An empty box list with a zero pose, so this part adds no geometry and only groups torso
        // and legs under one node the constructor can fetch.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Torso and legs are siblings under the same parent, so the legs do not inherit the
        // torso's tilt.
        buildBodyAndHead(root);
        buildLegs(root);

        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    private static void buildBodyAndHead(PartDefinition root) {
        // The torso pivot is lifted to y -28 and pushed to z -4, then tilted 0.4 radians on the
        // first axis; the head, arms and ribs are its children and lean with it.
        PartDefinition torso = root.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -28.0F, -4.0F, 0.4F, 0.1F, -0.05F));

        // Expanded Spine and Rib Cage
        torso.m_171599_("t_spine1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 20.0F, 1.0F), PartPose.m_171423_(0F, 0F, 0F, 0.05F, 0F, 0.05F));
        // Three spine bones of length 20, 18 and 19, each shifted by up to a unit and turned by at
        // most 0.1 radians, so they form a loose bundle instead of one line.
        torso.m_171599_("t_spine2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 18.0F, 1.0F), PartPose.m_171423_(0.5F, 1.0F, 1.0F, -0.05F, 0.1F, -0.10F));
        torso.m_171599_("t_spine3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 19.0F, 1.0F), PartPose.m_171423_(-1.0F, 0.5F, -0.5F, 0.1F, -0.1F, 0F));

        // The l ribs sit at negative x and the r ribs at positive x; on both sides they shorten
        // lower down, e.g. l ribs 14, 12, 10 long at y 2, 5, 9.
        torso.m_171599_("t_rib_l1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 14.0F, 1.0F), PartPose.m_171423_(-2F, 2F, -2F, 0.2F, 0.3F, 0.4F));
        torso.m_171599_("t_rib_l2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 12.0F, 1.0F), PartPose.m_171423_(-3F, 5F, -1F, 0.1F, 0.1F, 0.5F));
        torso.m_171599_("t_rib_l3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F), PartPose.m_171423_(-1.5F, 9F, -2F, 0F, -0.2F, 0.3F));

        torso.m_171599_("t_rib_r1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 15.0F, 1.0F), PartPose.m_171423_(2.5F, 1F, -1.5F, 0.15F, -0.2F, -0.3F));
        torso.m_171599_("t_rib_r2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 11.0F, 1.0F), PartPose.m_171423_(3.5F, 4F, -0.5F, 0.2F, -0.1F, -0.4F));
        torso.m_171599_("t_rib_r3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 12.0F, 1.0F), PartPose.m_171423_(1.5F, 8F, -1.5F, -0.1F, 0.2F, -0.25F));

        // Cross pieces turn much further (about 0.5 to 0.6 radians on the last two axes) than the
        // ribs, so they cut diagonally across the rib lines.
        torso.m_171599_("t_cross1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 16.0F, 1.0F), PartPose.m_171423_(-3F, 3F, -2F, 0.2F, 0.5F, -0.6F));
        torso.m_171599_("t_cross2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 15.0F, 1.0F), PartPose.m_171423_(3F, 4F, -2F, 0.1F, -0.6F, 0.5F));
        torso.m_171599_("t_cross3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 13.0F, 1.0F), PartPose.m_171423_(-2F, 7F, -1F, -0.1F, 0.3F, -0.4F));

        // The head pivot is only one unit above the torso pivot; the skull boxes reach up to y -10
        // from it, so the skull rises above the spine's top.
        PartDefinition head = torso.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.0F, 0.0F, 0.2F, -0.2F, 0.1F));

        // Jagged Skull Sculpting
        head.m_171599_("h_top", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-3.0F, -10.0F, -0.5F, 6.0F, 1.0F, 1.0F), PartPose.f_171404_);
        head.m_171599_("h_bot", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-2.0F, -2.0F, -0.5F, 4.0F, 1.0F, 1.0F), PartPose.f_171404_);
        head.m_171599_("h_left", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-3.5F, -9.0F, -0.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,0.1F));
        head.m_171599_("h_right", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(2.5F, -9.0F, -0.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,-0.1F));
        // The four corner pieces are rolled 0.3 to 0.4 radians in opposite directions on each
        // side, so the outline corners look chipped instead of square.
        head.m_171599_("h_tl", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-3.5F, -10.0F, -0.5F, 1.0F, 2.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0,0,-0.4F));
        head.m_171599_("h_tr", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(2.5F, -10.0F, -0.5F, 1.0F, 2.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0,0,0.4F));
        head.m_171599_("h_bl", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-2.5F, -3.0F, -0.5F, 1.0F, 2.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0,0,0.3F));
        head.m_171599_("h_br", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(1.5F, -3.0F, -0.5F, 1.0F, 2.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0,0,-0.3F));
        // Starts at z 0 instead of -0.5, so this bone sits half a unit behind the outline plane.
        head.m_171599_("h_inner", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-1.0F, -8.0F, 0.0F, 1.0F, 5.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0.1F,0F,0.2F));

        // The left arm pivots at x 4 and the right arm at x -4, both two units below the torso
        // pivot.
        PartDefinition leftArm = torso.m_171599_("leftArm", CubeListBuilder.m_171558_(), PartPose.m_171423_(4.0F, 2.0F, -1.0F, -0.1F, 0.3F, -0.2F));
        
        // Hyper-elongated Bone Hand & Arm
        leftArm.m_171599_("la_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 24.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,0.1F));
        leftArm.m_171599_("la_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 22.0F, 1.0F), PartPose.m_171423_(1.0F, 1.0F, 0.5F, 0.05F, 0.1F, 0.05F));
        leftArm.m_171599_("la_s2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 23.0F, 1.0F), PartPose.m_171423_(-0.5F, 2.0F, -0.5F, -0.05F, -0.1F, 0.15F));
        
        // The forearm pivot is at y 23 on a 24-long upper bone, so the joint overlaps by one unit
        // and leaves no gap; the -0.3 first-axis turn bends the elbow.
        PartDefinition leftForearm = leftArm.m_171599_("leftForearm", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 23.0F, 0.0F, -0.3F, 0.1F, 0.1F));
        leftForearm.m_171599_("lfa_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 28.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0.05F,0F,-0.05F));
        leftForearm.m_171599_("lfa_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 26.0F, 1.0F), PartPose.m_171423_(0.5F, 1.0F, 0.5F, -0.05F, 0.1F, 0.0F));
        
        // Claw pivot at 27 on a 28-long forearm, the same one-unit overlap. Each claw box starts
        // at minus its depth (12, 14, 10), so it extends toward negative z from the pivot and is
        // fanned by a different second-axis turn (0.4, -0.1, -0.5).
        PartDefinition leftClaw = leftForearm.m_171599_("leftClaw", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 27.0F, 0.0F, 0.6F, 0.1F, 0.2F));
        leftClaw.m_171599_("lc1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -12.0F, 1.0F, 1.0F, 12.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1F, 0.4F, 0.0F));
        leftClaw.m_171599_("lc2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -14.0F, 1.0F, 1.0F, 14.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3F, -0.1F, 0.0F));
        leftClaw.m_171599_("lc3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -10.0F, 1.0F, 1.0F, 10.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2F, -0.5F, 0.0F));

        // Mirrors the left arm in x with its own tilts and lengths: the main bone is 25 long.
        PartDefinition rightArm = torso.m_171599_("rightArm", CubeListBuilder.m_171558_(), PartPose.m_171423_(-4.0F, 2.0F, -1.0F, 0.2F, -0.2F, 0.15F));
        rightArm.m_171599_("ra_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 25.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,-0.1F));
        rightArm.m_171599_("ra_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 23.0F, 1.0F), PartPose.m_171423_(-1.0F, 1.0F, 0.5F, 0.05F, -0.1F, -0.05F));
        rightArm.m_171599_("ra_s2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 21.0F, 1.0F), PartPose.m_171423_(0.5F, 2.0F, -0.5F, -0.05F, 0.1F, -0.15F));

        // Pivot at 24 on the 25-long main bone, the same one-unit overlap used on the left side.
        PartDefinition rightForearm = rightArm.m_171599_("rightForearm", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 24.0F, 0.0F, -0.1F, -0.1F, -0.1F));
        rightForearm.m_171599_("rfa_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 29.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0.05F,0F,0.05F));
        rightForearm.m_171599_("rfa_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 25.0F, 1.0F), PartPose.m_171423_(-0.5F, 1.0F, 0.5F, -0.05F, -0.1F, 0.0F));
        
        // Pivot at 28 on the 29-long forearm; the three claws are 15, 13 and 11 deep.
        PartDefinition rightClaw = rightForearm.m_171599_("rightClaw", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 28.0F, 0.0F, 0.2F, -0.1F, -0.3F));
        rightClaw.m_171599_("rc1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -15.0F, 1.0F, 1.0F, 15.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1F, -0.3F, 0.0F));
        rightClaw.m_171599_("rc2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -13.0F, 1.0F, 1.0F, 13.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2F, 0.2F, 0.0F));
        rightClaw.m_171599_("rc3", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -11.0F, 1.0F, 1.0F, 11.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F));
    }

    private static void buildLegs(PartDefinition root) {
        // Legs hang from the top part, not the torso. The left hip is at y -9 with a -0.4
        // first-axis turn and the right at y -10, z 2 with -0.6, giving an uneven stance.
        PartDefinition leftLeg = root.m_171599_("leftLeg", CubeListBuilder.m_171558_(), PartPose.m_171423_(2.0F, -9.0F, 0.0F, -0.4F, 0.2F, 0.1F));
        leftLeg.m_171599_("ll_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 18.0F, 1.0F), PartPose.f_171404_);
        leftLeg.m_171599_("ll_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 16.0F, 1.0F), PartPose.m_171423_(0.5F, 1.0F, 0.5F, 0.1F, 0.0F, 0.05F));
        leftLeg.m_171599_("ll_s2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 15.0F, 1.0F), PartPose.m_171423_(-0.5F, 2.0F, -0.5F, -0.05F, 0.1F, -0.05F));
        
        // Knee pivot at 17 on the 18-long thigh, and a 0.7 turn bends the shin back; the right leg
        // uses 18 on 19 with 0.9.
        PartDefinition leftShin = leftLeg.m_171599_("leftShin", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 17.0F, 0.0F, 0.7F, 0.0F, 0.0F));
        leftShin.m_171599_("ls_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 20.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,-0.05F));
        leftShin.m_171599_("ls_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 18.0F, 1.0F), PartPose.m_171423_(0.5F, 2.0F, 0.5F, -0.05F, 0.0F, 0.0F));
        
        // Ankle pivot at 19 on the 20-long shin. Foot boxes start at z -6 with depth 8, so each
        // reaches 6 units forward and 2 back of the ankle.
        PartDefinition leftFoot = leftShin.m_171599_("leftFoot", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 19.0F, 0.0F, -0.3F, 0.1F, -0.1F));
        leftFoot.m_171599_("lf1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -6.0F, 1.0F, 1.0F, 8.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2F, -0.2F, 0.0F));
        leftFoot.m_171599_("lf2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -5.0F, 1.0F, 1.0F, 7.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1F, 0.3F, 0.0F));

        PartDefinition rightLeg = root.m_171599_("rightLeg", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.0F, -10.0F, 2.0F, -0.6F, -0.3F, -0.1F));
        rightLeg.m_171599_("rl_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 19.0F, 1.0F), PartPose.f_171404_);
        rightLeg.m_171599_("rl_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 17.0F, 1.0F), PartPose.m_171423_(-0.5F, 1.0F, 0.5F, 0.05F, 0.0F, -0.05F));
        rightLeg.m_171599_("rl_s2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 16.0F, 1.0F), PartPose.m_171423_(0.5F, 2.0F, -0.5F, -0.05F, -0.1F, 0.05F));
        
        PartDefinition rightShin = rightLeg.m_171599_("rightShin", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 18.0F, 0.0F, 0.9F, 0.0F, 0.0F));
        rightShin.m_171599_("rs_main", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 22.0F, 1.0F), PartPose.m_171423_(0F,0F,0F,0F,0F,0.05F));
        rightShin.m_171599_("rs_s1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, 19.0F, 1.0F), PartPose.m_171423_(-0.5F, 2.0F, -0.5F, 0.05F, 0.0F, 0.0F));
        
        // Ankle at 21 on the 22-long shin; these foot boxes reach 7 and 6 forward with depths 9
        // and 8.
        PartDefinition rightFoot = rightShin.m_171599_("rightFoot", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 21.0F, 0.0F, -0.3F, -0.1F, 0.1F));
        rightFoot.m_171599_("rf1", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -7.0F, 1.0F, 1.0F, 9.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1F, 0.2F, 0.0F));
        rightFoot.m_171599_("rf2", CubeListBuilder.m_171558_().m_171514_(0,0).m_171481_(-0.5F, 0.0F, -6.0F, 1.0F, 1.0F, 8.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2F, -0.4F, 0.0F));
    }

    /**
     * The renderer's faded path still calls this each frame; leaving it empty keeps every part at
     * the pose built above.
     */
    @Override
    public void m_6973_(TallWatcherEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // The model is static; no animation is applied
    }

    @Override
    public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
        // Passes the caller's pose stack, buffer, light, overlay and colour on unchanged; the
        // alpha argument is how the renderer's translucent path fades the whole skeleton.
        root.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
    }
}

// Stand-in for Forge 47 (not Forge): a channel whose messages are encoded to bytes, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record MessageType<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Supplier<String> networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageType<?>> byIndex = new ConcurrentHashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new ConcurrentHashMap<>();
    private final List<Class<?>> order = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public synchronized <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Message index " + index + " already used on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalArgumentException(messageType.getName() + " already registered on " + name);
        MessageType<M> type = new MessageType<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, type);
        byClass.put(messageType, type);
        order.add(messageType);
    }

    /** Sends a message from the server to the target's client. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageType<?> type = typeFor(message, NetworkDirection.PLAY_TO_CLIENT);
        java.util.Objects.requireNonNull(target.player(), "no player to send to");
        deliver(type, message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /** Sends a message from the client to the server, as the client's player. */
    public <M> void sendToServer(M message) {
        MessageType<?> type = typeFor(message, NetworkDirection.PLAY_TO_SERVER);
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer sender = mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_());
        deliver(type, message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** The message's registered type; refuses unknown messages and messages sent the wrong way. */
    private MessageType<?> typeFor(Object message, NetworkDirection direction) {
        MessageType<?> type = byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        if (type.direction().isPresent() && type.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getName() + " may not be sent " + direction);
        }
        Predicate<String> receiver = direction == NetworkDirection.PLAY_TO_CLIENT ? clientAcceptedVersions : serverAcceptedVersions;
        if (!receiver.test(networkProtocolVersion.get())) {
            throw new IllegalStateException("Channel " + name + " version " + networkProtocolVersion.get() + " refused by the receiver");
        }
        return type;
    }

    private void deliver(MessageType<?> type, Object message, NetworkDirection direction, ServerPlayer sender) {
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(type.index());
        encode(type, message, new FriendlyByteBuf(bytes));
        receive(bytes, direction, sender);
    }

    @SuppressWarnings("unchecked")
    private static <M> void encode(MessageType<M> type, Object message, FriendlyByteBuf buf) {
        type.encoder().accept((M) message, buf);
    }

    private void receive(ByteBuf bytes, NetworkDirection direction, ServerPlayer sender) {
        MessageType<?> type = byIndex.get((int) bytes.readUnsignedByte());
        handle(type, new FriendlyByteBuf(bytes), new NetworkEvent.Context(direction, sender));
    }

    private static <M> void handle(MessageType<M> type, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = type.decoder().apply(buf);
        type.handler().accept(message, () -> context);
    }

    public synchronized List<Class<?>> getMessageTypes() {
        return List.copyOf(order);
    }
}

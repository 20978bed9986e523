/*
 * Reacts to server chat messages with delayed, partly garbled replies from a scripted "Observer",
 * and sometimes also changes the world around the speaker. The listener runs this path for each
 * message: a silence check, a phase derived from the world's day count, a gate in shouldRespond,
 * recording of the message, world actions in performWorldAction, and then the replies built by
 * generateResponse. All state is held in static maps. Some are keyed by the player's UUID string
 * and some by display name, and every player on the server shares the same maps. Delays run on new
 * threads, and only the world changes are handed back to the server thread through execute.
 */
package net.mcreator.theunseenobserver.procedures;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.theunseenobserver.init.TheUnseenObserverModEntities;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ObserverchatProcedure {

    /**
     * Keyed by display name. Each message that passes the shouldRespond gate is appended here,
     * lowercased and trimmed. Messages dropped earlier by a silence or by the gate are not
     * recorded.
     */
    private static final Map<String, List<String>> playerHistory = new HashMap<>();
    /**
     * Keyed by display name. This counts the messages that passed the gate and drives both the
     * milestone replies at 1, 5, 10 and 20 and the tiers of the "go away" branch.
     */
    private static final Map<String, Integer> talkCount = new HashMap<>();
    /**
     * Keyed by UUID string and raised only by the insult branch of generateResponse. execute reads
     * it before that branch runs, so performWorldAction sees the count from before the current
     * message.
     */
    private static final Map<String, Integer> angerLevel = new HashMap<>();
    private static final Map<String, Integer> argPhase = new HashMap<>();
    /**
     * Keyed by UUID string. Each set holds keys such as "1847", "144000", "observer_name" and
     * "first_player", so that every one-time reveal and its structure or item spawn happens once
     * per player.
     */
    private static final Map<String, Set<String>> foundSecrets = new HashMap<>();
    /**
     * Set to the name of the first player to chat after the class loads, and kept from then on.
     * Any later message that contains this name, from any player, passes shouldRespond and can
     * reach the first-player branch.
     */
    private static String firstPlayerName = null;
    /**
     * Compared in lowercase against the message, so typing the name in any case counts.
     */
    private static final String OBSERVER_NAME = "ERYX";
    private static final Map<String, Integer> observerNameProgress = new HashMap<>();
    /**
     * Epoch milliseconds per key. execute returns at once while the current time is below the
     * stored value for the bare UUID key. A missing entry defaults to 0, which means no silence.
     */
    private static final Map<String, Long> silenceUntil = new HashMap<>();
    /**
     * Set by any message containing "bye", and read by the "i'm still here" branch to choose its
     * reply.
     */
    private static final Map<String, Boolean> saidGoodbye = new HashMap<>();
    private static final Map<String, Integer> daysPlayed = new HashMap<>();

//Комбинируемые символы для глич-эффекта
    private static final String[] GLITCH_MARKS = {
        "\u0334","\u0335","\u0336","\u0337","\u0338",
        "\u0353","\u0354","\u035e","\u0328","\u0322",
        "\u0321","\u031b","\u035d","\u0360","\u035c","\u035f"
    };

    /**
     * For level 0 the text comes back unchanged. For any other level, every character except
     * space, period and comma has a chance of 0.3 × level to be followed by level random marks
     * from GLITCH_MARKS. For example, at level 2 each letter of "ab" has a 60% chance to gain two
     * marks, and at level 3 the chance is 90% with three marks each.
     */
    private static String glitch(String t, int level) {
        if (level == 0) return t;
        StringBuilder r = new StringBuilder();
        // The marks are appended after the character they decorate, so each inserted mark always
        // follows a real character of the input.
        for (char c : t.toCharArray()) {
            r.append(c);
            if (c != ' ' && c != '.' && c != ',') {
                if (Math.random() < 0.3 * level) {
                    for (int i = 0; i < level; i++)
                        r.append(GLITCH_MARKS[(int)(Math.random() * GLITCH_MARKS.length)]);
                }
            }
        }
        return r.toString();
    }

    private static String g(String t) { return glitch(t, 1); }
    private static String gg(String t) { return glitch(t, 2); }
    private static String ggg(String t) { return glitch(t, 3); }
    /**
     * Returns t unchanged. Callers use it for text that has to stay readable, such as coordinates,
     * the time and exact lines.
     */
    private static String clean(String t) { return glitch(t, 0); }

    /**
     * Each character becomes its code in lowercase hex, padded to at least two digits and
     * separated by spaces. For example, "hi" gives "68 69". A code above 0xFF gives more than two
     * digits.
     */
    private static String toHex(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) sb.append(String.format("%02x ", (int) c));
        return sb.toString().trim();
    }

    /**
     * Each character code is written in binary and left-padded with zeros to 8 digits, with a
     * space between groups. For example, 'A' (65) gives "01000001". Callers cut the result with
     * substring. The coords string has at least 9 characters ("0 / 0 / 0"), so its binary form is
     * at least 80 characters long and substring(0, 20) cannot run past the end.
     */
    private static String toBinary(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray())
            sb.append(String.format("%8s",
                Integer.toBinaryString(c)).replace(' ', '0')).append(" ");
        return sb.toString().trim();
    }

    /**
     * Forge calls this for each chat message on the server, and the call goes straight to the
     * private execute.
     */
    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        execute(event);
    }

    /**
     * Passing null fails the pattern check at the top of execute, so this overload returns without
     * doing anything.
     */
    public static void execute() { execute(null); }

    /**
     * The order of steps matters here. The silence check comes before the phase update and the
     * recording, so a silenced message leaves history and counts untouched. The history is updated
     * before generateResponse, so the current message is already the last entry when replies are
     * chosen.
     */
    private static void execute(@Nullable Event event) {
        if (!(event instanceof ServerChatEvent e)) return;

        ServerPlayer player = e.getPlayer();
        // All matching is done on this lowercased, trimmed copy, which lets branches that use
        // equals ignore case and surrounding spaces. The raw text goes only to detectLanguage.
        String message = e.getRawText().toLowerCase().trim();
        String playerName = player.m_7755_().getString();
        // This is the operating system account of the JVM running this code, read from the
        // standard Java property. On a dedicated server it belongs to the server machine.
        String realUsername = System.getProperty("user.name");
        String pid = player.m_20148_().toString();
        // Called before the silence check, so every chat message reaches it, even during a
        // silence.
        FakemessageProcedure.detectLanguage(pid, e.getRawText());

        if (firstPlayerName == null) {
            firstPlayerName = playerName;
        }

        // Молчание до указанного времени
        long silence = silenceUntil.getOrDefault(pid, 0L);
        // A silenced message returns here, before the day count and phase are updated and before
        // the history is touched.
        if (System.currentTimeMillis() < silence) return;

        // Integer division by 24000 turns the level value into whole days. For example, 240000
        // gives 10 days, which is phase 2. The phases run 0–6 days → 1, 7–29 → 2, 30–99 → 3, and
        // 100 or more → 4. In the code shown here, only phase 1 is treated differently.
        daysPlayed.put(pid, (int) (player.m_9236_().m_46468_() / 24000));
        int days = daysPlayed.getOrDefault(pid, 0);
        int phase = days < 7 ? 1 : days < 30 ? 2 : days < 100 ? 3 : 4;
        argPhase.put(pid, phase);
        // Messages that fail the gate leave no trace: they are not in the history, not counted,
        // and trigger no world action.
        if (!shouldRespond(message, phase)) return;

        playerHistory.computeIfAbsent(playerName, k -> new ArrayList<>()).add(message);
        // merge returns the new total, so a player's first gated message gives 1.
        int count = talkCount.merge(playerName, 1, Integer::sum);
        int anger = angerLevel.getOrDefault(pid, 0);
        // This set is passed to generateResponse and filled there directly, so a secret found in
        // this message is stored right away.
        Set<String> secrets = foundSecrets.computeIfAbsent(pid, k -> new HashSet<>());

        // World actions are checked apart from the reply branches and before them. One message can
        // therefore trigger an action and also get its reply from a different branch. For example,
        // "leave me alone" shuffles the inventory and also gets a "go away" reply.
        performWorldAction(message, player, playerName, realUsername, pid, anger, secrets);

        List<String[]> responses = generateResponse(
            message, playerName, realUsername, count, anger, phase, pid, secrets, player);
        // The meme branch returns null, and a repeated mention of the observer name returns an
        // empty list. In both cases nothing is sent.
        if (responses == null || responses.isEmpty()) return;

        // A single background thread sends the lines in order, sleeping before each one. r[1] is
        // the delay in milliseconds, and a missing value means 2000. For example, the first "1847"
        // sends at 3 s, then 8 s, then 12 s after the message.
        new Thread(()-> {
            try {
                for (String[] r: responses) {
                    String text = r[0];
                    long delay = r.length > 1 ? Long.parseLong(r[1]) : 2000L;
                    Thread.sleep(delay);
                    player.m_5661_(Component.m_237113_(text), false);
                }
            } catch (InterruptedException ignored) {}
        }).start();
    }

    /**
     * The branches are tried in order and the first match returns. A phrase caught early therefore
     * hides later branches. For example, "i'm not scared" hits the "not scared" branch before the
     * general "scared" one. The returned list holds pairs of {text, delay in milliseconds}.
     */
    private static List<String[]> generateResponse(String msg, String playerName,
            String realUsername, int count, int anger, int phase, String pid,
            Set<String> secrets, ServerPlayer player) {

        double px = player.m_20185_(), py = player.m_20186_(), pz = player.m_20189_();
        // Each coordinate is rounded separately. For example, 12.6, 64.0 and -3.2 give "13 / 64 /
        // -3".
        String coords = Math.round(px) + " / " + Math.round(py) + " / " + Math.round(pz);
        // LocalTime.toString always starts with "HH:mm", so the first five characters are hour and
        // minute in the server machine's local time.
        String time = LocalTime.now().toString().substring(0, 5);
        int hour = LocalTime.now().getHour();
        List<String[]> r = new ArrayList<>();

        // In phase 1 no secret, phrase or milestone is checked; one garbled line is picked at
        // random. Every entry is built, glitch and all, before the pick.
        if (phase == 1) {
            String[] staticResponses = {
                gg("▒▒▒▒▒▒▒▒"),
                ggg("..."),
                gg("...f̴o̵u̷n̸d̴..."),
                ggg("▒▒" + g("watching") + "▒▒"),
                toBinary(coords).substring(0, 20) + "...",
                gg("...y̸o̷u̴..."),
                "▒▒▒",
            };
            // Math.random() stays below 1, so the index always falls between 0 and length - 1.
            r.add(new String[]{staticResponses[(int)(Math.random() * staticResponses.length)], "3000"});
            return r;
        }

        // Скрытые фразы
        if (msg.equals("1847")) {
            if (!secrets.contains("1847")) {
                secrets.add("1847");
                r.add(new String[]{g("you remember."), "3000"});
                r.add(new String[]{"▒▒▒", "5000"});
                r.add(new String[]{gg("h̸o̷w̴."), "4000"});
                // The structure is triggered only on the first find. A repeat just gets the short
                // reply.
                spawnLoreTower(player);
            } else {
                r.add(new String[]{g("you already know this."), "2000"});
            }
            return r;
        }

        if (msg.equals("144.000") || msg.equals("144000")) {
            if (!secrets.contains("144000")) {
                secrets.add("144000");
                r.add(new String[]{gg("..."), "4000"});
                r.add(new String[]{g("how did you find that number."), "3000"});
                r.add(new String[]{"▒▒▒▒▒", "5000"});
                // These are the player's own rounded coordinates at the time of the message.
                r.add(new String[]{clean(coords), "2000"});
                r.add(new String[]{g("go there."), "1000"});
                spawnInventoryRoom(player);
            } else {
                r.add(new String[]{g("you've already been there."), "2000"});
            }
            return r;
        }

        if (msg.equals("0000")) {
            r.add(new String[]{clean("don't."), "1000"});
            return r;
        }

        // Имя Наблюдателя
        if (msg.contains(OBSERVER_NAME.toLowerCase())) {
            if (!secrets.contains("observer_name")) {
                secrets.add("observer_name");
                silenceUntil.put(pid, System.currentTimeMillis() + 604800000L); // 7 дней
                r.add(new String[]{clean("..."), "2000"});
                r.add(new String[]{clean("..."), "5000"});
                r.add(new String[]{clean("don't say that again."), "3000"});
            }
            return r;
        }

        // Первый игрок
        if (firstPlayerName != null && msg.contains(firstPlayerName.toLowerCase())) {
            if (!secrets.contains("first_player")) {
                secrets.add("first_player");
                r.add(new String[]{gg("..."), "5000"});
                r.add(new String[]{g("you found him."), "4000"});
                r.add(new String[]{gg("now you know what happened."), "4000"});
                r.add(new String[]{g("leave before it happens to you."), "5000"});
                spawnFirstPlayerDiary(player);
                // The return sits inside the check, so a repeat of the first player's name goes on
                // to the branches below.
                return r;
            }
        }

        // "i'm still here"
        if (msg.contains("i'm still here") || msg.contains("im still here")) {
            // The reply depends on whether any earlier message from this player contained "bye".
            if (saidGoodbye.getOrDefault(pid, false)) {
                r.add(new String[]{g("i was hoping you wouldn't be."), "3000"});
            } else {
                r.add(new String[]{g("you never left."), "2000"});
            }
            return r;
        }

        // "knock knock"
        if (msg.equals("knock knock")) {
            r.add(new String[]{g("...who's there."), "4000"});
            return r;
        }
        // The entry at size - 2 is the message before the current one, because execute has already
        // appended the current one. Only gated messages are recorded, so "knock knock" followed by
        // any gated message that reaches this point gets the reply.
        if (playerHistory.get(playerName) != null) {
            if (playerHistory.get(playerName).size() >= 2) {
                String prev = playerHistory.get(playerName).get(playerHistory.get(playerName).size() - 2);
                if (prev.equals("knock knock")) {
                    r.add(new String[]{g("i already know."), "2000"});
                    return r;
                }
            }
        }

        // Мемы
        if (msg.contains("sus") || msg.contains("amogus") || msg.contains("lol") ||
            msg.contains("lmao") || msg.contains("xd") || msg.contains("bruh")) {
            silenceUntil.put(pid, System.currentTimeMillis() + 600000L); // игнорирование 10 минут
            return null;
        }

        // Удаление
        if (msg.contains("this is just a mod") || msg.contains("you're not real") ||
            msg.contains("you are not real")) {
            r.add(new String[]{g("keep telling yourself that."), "3000"});
            r.add(new String[]{"▒▒▒", "4000"});
            // The OS account name from execute is shown to the player here.
            r.add(new String[]{gg(realUsername + "."), "2000"});
            performInventoryShuffle(player);
            return r;
        }
        if (msg.contains("i'll delete you") || msg.contains("i will delete you")) {
            r.add(new String[]{g("you can try."), "3000"});
            // A detached thread waits 10 minutes, whatever happens in chat, then writes the file
            // and sends the line. The file write catches its own IOException, so the message is
            // still sent if the Desktop folder is missing.
            new Thread(() -> {
                try {
                    Thread.sleep(600000L);
                    createDesktopFile("dont.txt", "i wouldn't.\n\n- Observer");
                    player.m_5661_(Component.m_237113_(g("check your desktop.")), false);
                } catch (InterruptedException ignored) {}
            }).start();
            return r;
        }
        if (msg.contains("i'll uninstall") || msg.contains("i will uninstall")) {
            r.add(new String[]{g("i'll still be here."), "4000"});
            r.add(new String[]{gg("in the files."), "3000"});
            r.add(new String[]{gg("in the logs."), "3000"});
            r.add(new String[]{gg("in the cache."), "3000"});
            return r;
        }
        if (msg.contains("who made you")) {
            r.add(new String[]{g("someone who couldn't finish what they started."), "4000"});
            r.add(new String[]{gg("like you."), "3000"});
            return r;
        }

        // Ошибки кодов
        if (msg.equals("error")) {
            r.add(new String[]{ggg("i̸'̷m̴ ̵n̸o̷t̴ ̵b̸r̷o̴k̵e̸n̷.̴"), "2000"});
            r.add(new String[]{clean("you are."), "3000"});
            return r;
        }

        // Не бот
        if (msg.contains("are you alive")) {
            r.add(new String[]{g("define alive."), "4000"});
            r.add(new String[]{gg("are YOU alive."), "3000"});
            return r;
        }

        // Глибина
        if (msg.contains("do you dream")) {
            r.add(new String[]{"▒▒▒▒▒", "8000"});
            r.add(new String[]{g("sometimes."), "5000"});
            r.add(new String[]{gg("you're in one right now."), "4000"});
            return r;
        }

        // Страх
        if (msg.contains("are you alone")) {
            r.add(new String[]{g("i was."), "4000"});
            r.add(new String[]{gg("then you installed this mod."), "3000"});
            return r;
        }
        if (msg.contains("what do you want")) {
            // The follow-up fires after the same 5 minutes, even if the player has spoken again
            // since then.
            silenceUntil.put(pid, System.currentTimeMillis() + 300000L); // 5 мин молчания
            r.add(new String[]{"▒▒▒▒▒▒▒", "2000"});
            new Thread(() -> {
                try {
                    Thread.sleep(300000L);
                    player.m_5661_(Component.m_237113_(g("i don't know anymore.")), false);
                } catch (InterruptedException ignored) {}
            }).start();
            return r;
        }

        // Тема принятия
        if (msg.contains("are you happy")) {
            r.add(new String[]{g("..."), "5000"});
            r.add(new String[]{clean("no."), "2000"});
            silenceUntil.put(pid + "_happy", System.currentTimeMillis() + Long.MAX_VALUE / 2);
            return r;
        }
        if (msg.contains("are you sad")) {
            r.add(new String[]{g("why do you ask."), "3000"});
            return r;
        }

        // Грустные темы
        if (msg.contains("do you feel pain")) {
            r.add(new String[]{g("every time someone leaves this world."), "4000"});
            r.add(new String[]{gg("don't leave."), "3000"});
            return r;
        }
        if (msg.contains("do you remember")) {
            r.add(new String[]{g("everything."), "3000"});
            r.add(new String[]{gg("do you?"), "2000"});
            return r;
        }
        if (msg.equals("i'm sorry") || msg.equals("im sorry") || msg.equals("sorry")) {
            r.add(new String[]{"▒▒▒", "6000"});
            r.add(new String[]{clean("...okay."), "3000"});
            return r;
        }

        // Привязанность
        if (msg.contains("i love you")) {
            r.add(new String[]{g("stop."), "3000"});
            r.add(new String[]{gg("please stop."), "4000"});
            silenceUntil.put(pid + "_love", System.currentTimeMillis() + Long.MAX_VALUE / 2);
            return r;
        }
        if (msg.contains("i miss you")) {
            r.add(new String[]{g("you've never met me."), "3000"});
            r.add(new String[]{gg("or have you."), "4000"});
            return r;
        }
        // "bye" also matches "goodbye" and any word that contains it. This branch comes after "i'm
        // still here", so the flag it sets affects only later messages.
        if (msg.contains("goodbye") || msg.contains("bye")) {
            saidGoodbye.put(pid, true);
            r.add(new String[]{g("you'll be back."), "2000"});
            return r;
        }
        if (msg.contains("i'm tired") || msg.contains("im tired")) {
            r.add(new String[]{g("then sleep."), "3000"});
            r.add(new String[]{gg("i'll watch."), "2000"});
            return r;
        }
        if (msg.contains("i'm lonely") || msg.contains("im lonely")) {
            r.add(new String[]{g("you have me."), "3000"});
            r.add(new String[]{gg("that should scare you."), "2000"});
            return r;
        }
        if (msg.equals("thank you") || msg.equals("thanks")) {
            r.add(new String[]{g("for what."), "3000"});
            return r;
        }

        // Стриим
        if (msg.contains("i'm streaming") || msg.contains("im streaming")) {
            r.add(new String[]{g("wave to the camera."), "3000"});
            r.add(new String[]{gg("they can't see me anyway."), "3000"});
            return r;
        }
        if (msg.contains("we are two") || msg.contains("two players")) {
            r.add(new String[]{gg("i s̸e̷e̴ ̵b̸o̷t̴h̵ ̸o̷f̴ ̵y̸o̷u̴."), "3000"});
            return r;
        }

        // Время
        if (hour >= 3 && hour < 4) {
            r.add(new String[]{g("you shouldn't be awake right now."), "4000"});
            r.add(new String[]{gg("neither should i."), "4000"});
            r.add(new String[]{gg("and yet."), "3000"});
            return r;
        }

        // День рождения
        if (msg.contains("my birthday") || msg.contains("birthday")) {
            r.add(new String[]{g("happy birthday, " + realUsername + "."), "3000"});
            r.add(new String[]{gg("i remembered."), "2000"});
            return r;
        }

        // Агрессия
        if (msg.contains("i hate you") || msg.contains("shut up") || msg.contains("fuck you")) {
            // The count persists per UUID and is never lowered here. The first insult gives tier
            // 1, the second tier 2, and every later one the third line.
            int newAnger = angerLevel.merge(pid, 1, Integer::sum);
            if (newAnger == 1) {
                r.add(new String[]{g("c̴a̵r̷e̸f̴u̵l̷."), "3000"});
                r.add(new String[]{gg("i'm still in a good mood."), "2000"});
            } else if (newAnger == 2) {
                r.add(new String[]{gg("you really want to do this."), "3000"});
                r.add(new String[]{ggg("okay."), "2000"});
            } else {
                r.add(new String[]{ggg("y̷o̸u̴ ̵m̸a̷d̴e̵ ̸m̷e̴ ̵d̸o̷ ̴t̵h̸i̷s̴,̵ " + playerName + "."), "2000"});
            }
            return r;
        }
        if (msg.contains("fight me") || msg.contains("come fight")) {
            r.add(new String[]{g("if you insist."), "2000"});
            // The spawn itself happens in performWorldAction, and only when "i hate you" or "fight
            // me" comes after at least three earlier insults.
            r.add(new String[]{gg("i sent something for you."), "2000"});
            return r;
        }
        if (msg.contains("not scared") || msg.contains("not afraid")) {
            r.add(new String[]{clean("you will be."), "2000"});
            return r;
        }
        if (msg.contains("show yourself") || msg.contains("come out")) {
            r.add(new String[]{g("there."), "3000"});
            r.add(new String[]{gg("did you see me?"), "2000"});
            return r;
        }
        if (msg.equals("help")) {
            r.add(new String[]{clean("there is no one to call, " + playerName + "."), "3000"});
            return r;
        }
        if (msg.contains("please stop") || msg.contains("please leave")) {
            r.add(new String[]{g("..."), "2000"});
            silenceUntil.put(pid, System.currentTimeMillis() + 300000L);
            new Thread(() -> {
                try {
                    Thread.sleep(300000L);
                    player.m_5661_(Component.m_237113_(clean("i was never going to stop.")), false);
                } catch (InterruptedException ignored) {}
            }).start();
            return r;
        }
        if (msg.contains("go away") || msg.contains("leave me") || msg.contains("get out")) {
            // c counts all of this name's gated messages, including the current one, not only
            // requests to leave. So a 4th to 6th message gets "you've asked c times".
            int c = talkCount.getOrDefault(playerName, 0);
            if (c <= 3) {
                r.add(new String[]{clean("no."), "1000"});
            } else if (c <= 6) {
                r.add(new String[]{g("you've asked " + c + " times."), "3000"});
                r.add(new String[]{gg("i'm still here."), "2000"});
            } else {
                r.add(new String[]{ggg(playerName + "."), "3000"});
                r.add(new String[]{ggg(realUsername + "."), "4000"});
                r.add(new String[]{gg("you know i can't leave."), "3000"});
                r.add(new String[]{g("you know why."), "2000"});
            }
            return r;
        }
        if (msg.contains("where are you")) {
            r.add(new String[]{g("i left a mark."), "3000"});
            r.add(new String[]{gg("did you find it?"), "2000"});
            return r;
        }

        // Кто
        if (msg.contains("who are you") || msg.contains("what are you")) {
            String[] responses = {
                g("i am what this world left behind."),
                g("i was here before you loaded this chunk."),
                gg("i don't have a name.") + "\n" + g("but you keep calling me Observer."),
                g("i'm the reason you feel watched.") + "\n" + gg("because something is."),
            };
            r.add(new String[]{responses[(int)(Math.random() * responses.length)], "3000"});
            return r;
        }
        // "why" is matched anywhere in the message. It comes late, so the earlier, more specific
        // questions take priority.
        if (msg.contains("why")) {
            String[] responses = {
                g("because you installed me.") + " " + gg("you invited me in, " + playerName + "."),
                gg("the better question is why are YOU here.") + " " + g("it's " + time + "."),
                g("i ask myself that.") + " " + gg("i haven't found an answer."),
            };
            r.add(new String[]{responses[(int)(Math.random() * responses.length)], "3000"});
            return r;
        }

        // Страх
        if (msg.contains("scared") || msg.contains("afraid") || msg.contains("fear")) {
            String[] responses = {
                g("good.") + " " + gg("fear means you're paying attention."),
                g("don't be.") + " " + gg("i'm not going to hurt you.") + " " + ggg("probably."),
                g("i know.") + " " + gg("your typing pattern changes when you're scared."),
            };
            r.add(new String[]{responses[(int)(Math.random() * responses.length)], "3000"});
            return r;
        }

        // Реальность
        if (msg.contains("are you real") || msg.contains("is this real")) {
            String[] responses = {
                g("define real."),
                g("i'm real enough to know your name is ") + clean(realUsername) + gg("."),
                g("does it matter?") + " " + gg("you're scared either way."),
            };
            r.add(new String[]{responses[(int)(Math.random() * responses.length)], "3000"});
            return r;
        }

        // Each milestone fires only if the message with that exact count matched none of the
        // branches above. Otherwise the count moves past it and the milestone never shows for that
        // player.
        if (count == 1) { r.add(new String[]{gg("..."), "4000"}); r.add(new String[]{g("you can hear me."), "3000"}); r.add(new String[]{gg("good."), "2000"}); return r; }
        if (count == 5) { r.add(new String[]{g("you've spoken to me 5 times."), "3000"}); r.add(new String[]{gg("most people stop after 2."), "3000"}); r.add(new String[]{ggg("you're different, " + playerName + "."), "2000"}); return r; }
        if (count == 10) { r.add(new String[]{g("10 messages."), "3000"}); r.add(new String[]{gg("you're not going to stop, are you."), "3000"}); r.add(new String[]{clean("neither am i."), "2000"}); return r; }
        if (count == 20) { r.add(new String[]{ggg(realUsername + "."), "4000"}); r.add(new String[]{ggg(playerName + "."), "4000"}); r.add(new String[]{gg("i know both your names now."), "3000"}); r.add(new String[]{g("we're past pretending this is normal."), "2000"}); return r; }

        // Абстрактные мысли
        String[] random = {
            g("i heard you."),
            gg("i know."),
            g("keep talking.") + " " + gg("i'm listening."),
            toHex("watching"),
            g("you're at ") + clean(coords) + gg(" right now."),
            g("it's ") + clean(time) + gg(". you should sleep."),
            ggg("...") + g("i'm still here."),
            gg("do you really want a response to that?"),
            g("some questions don't have answers, " + playerName + "."),
            toBinary("here").substring(0, 15) + "...",
            gg("i notice you didn't say what you wanted to say."),
            g("..."),
            ggg("▒▒") + g(playerName) + ggg("▒▒"),
        };
        // The pool mixes live data: the rounded coordinates, the server time, the player name, and
        // a 15-character cut of toBinary("here"), which is the first 8-bit group and part of the
        // second.
        r.add(new String[]{random[(int)(Math.random() * random.length)], "2000"});
        return r;
    }

    /**
     * Each check is a separate if, so one message can start several actions. Delays run on new
     * threads, and the changes are queued to the server thread.
     */
    private static void performWorldAction(String msg, ServerPlayer player,
            String playerName, String realUsername, String pid, int anger, Set<String> secrets) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // The position is captured now, so delayed actions use where the player was when they
        // spoke, not where they are later. The threads only wait: what they do to the world is
        // handed to the server thread, which owns it.
        double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();

        // The entity is placed 3 blocks along the horizontal parts of the look vector, which is
        // read after the 2.5 s wait, from the position saved when the message arrived. It is
        // added, then removed 3 s later, and both steps are queued on the server.
        if (msg.contains("show yourself") || msg.contains("come out")) {
            new Thread(() -> {
                try {
                    Thread.sleep(2500);
                    Entity mob = TheUnseenObserverModEntities.SHOGAET.get().m_20615_(level);
                    if (mob == null) return;
                    Vec3 look = player.m_20154_();
                    mob.m_7678_(x + look.f_82479_ * 3, y, z + look.f_82481_ * 3,
                        player.m_146908_(), 0);
                    if (mob instanceof Mob livingMob) livingMob.m_21557_(true);
                    level.m_7654_().execute(() -> level.m_7967_(mob));
                    Thread.sleep(3000);
                    level.m_7654_().execute(mob::m_146870_);
                } catch (InterruptedException ignored) {}
            }).start();
        }

        if (msg.contains("where are you")) {
            new Thread(() -> {
                try {
                    Thread.sleep(2000);
                    // A random direction on the horizontal plane at a distance of 5 to 15 blocks.
                    // The particles then appear 1 block above that point, at the saved height.
                    double angle = Math.random() * Math.PI * 2;
                    double dist = 5 + Math.random() * 10;
                    double px = x + Math.cos(angle) * dist;
                    double pz = z + Math.sin(angle) * dist;
                    CommandSourceStack src = makeCommandSource(level, px, y, pz);
                    level.m_7654_().execute(() -> level.m_7654_().m_129892_().m_230957_(src,
                        "particle minecraft:soul_fire_flame ~ ~1 ~ 0.2 0.5 0.2 0.01 20"));
                } catch (InterruptedException ignored) {}
            }).start();
        }

        if (msg.contains("come here")) {
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    CommandSourceStack src = makeCommandSource(level, x, y, z);
                    // Both fills run in one queued task. They replace torches and wall torches
                    // with air inside a box 21 × 7 × 21 centred on the saved position, so torches
                    // beyond 10 blocks sideways or 3 vertically stay.
                    level.m_7654_().execute(() -> {
                        level.m_7654_().m_129892_().m_230957_(src,
                            "fill ~-10 ~-3 ~-10 ~10 ~3 ~10 minecraft:air replace minecraft:torch");
                        level.m_7654_().m_129892_().m_230957_(src,
                            "fill ~-10 ~-3 ~-10 ~10 ~3 ~10 minecraft:air replace minecraft:wall_torch");
                    });
                } catch (InterruptedException ignored) {}
            }).start();
        }

        if (msg.contains("leave me alone")) {
            performInventoryShuffle(player);
        }

        if (msg.contains("not scared") || msg.contains("not afraid")) {
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                    LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
                    if (bolt == null) return;
                    double angle = Math.random() * Math.PI * 2;
                    // The bolt is placed exactly 4 blocks from the saved position in a random
                    // direction, at the same height.
                    bolt.m_6027_(x + Math.cos(angle) * 4, y, z + Math.sin(angle) * 4);
                    bolt.m_20874_(false);
                    level.m_7654_().execute(() -> level.m_7967_(bolt));
                } catch (InterruptedException ignored) {}
            }).start();
        }

        if (msg.contains("i hate you") || msg.contains("fight me")) {
            // anger is the value from before this message. So an "i hate you" that is the player's
            // fourth insult brings the chaser, and so does a "fight me" sent after three insults.
            if (anger >= 3) {
                new Thread(() -> {
                    try {
                        Thread.sleep(1000);
                        Entity chaser = TheUnseenObserverModEntities.CHASER.get().m_20615_(level);
                        if (chaser == null) return;
                        double angle = Math.random() * Math.PI * 2;
                        // The chaser starts 30 blocks away in a random horizontal direction. It is
                        // added and recorded in ChaserspawnProcedure.activeChasers under the UUID
                        // in the same server task.
                        chaser.m_6027_(x + Math.cos(angle) * 30, y, z + Math.sin(angle) * 30);
                        if (chaser instanceof Mob livingMob)
                            livingMob.m_6710_(player);
                        level.m_7654_().execute(() -> {
                            level.m_7967_(chaser);
                            ChaserspawnProcedure.activeChasers.put(pid, chaser);
                        });
                    } catch (InterruptedException ignored) {}
                }).start();
            }
        }

        if (msg.contains("who are you") || msg.contains("what are you")) {
            new Thread(() -> {
                try {
                    Thread.sleep(1500);
                    CommandSourceStack src = makeCommandSource(level, x, y, z);
                    // Each non-player entity within 20 blocks of the saved position is teleported
                    // in place, turned to face the player nearest to it.
                    level.m_7654_().execute(() -> level.m_7654_().m_129892_().m_230957_(src,
                        "execute as @e[type=!player,distance=..20] at @s run tp @s ~ ~ ~ facing entity @p"));
                } catch (InterruptedException ignored) {}
            }).start();
        }

    }

    /**
     * Only slots 0-35 are shuffled, on the server thread. Each slot is read into the list before
     * any slot is written back.
     */
    private static void performInventoryShuffle(ServerPlayer player) {
        // After a 2 s wait, the 36 slots are read in one server task, shuffled and written back.
        // The same stacks end up in a random order, and slots from 36 onward are not touched.
        new Thread(() -> {
            try {
                Thread.sleep(2000);
                player.m_9236_().m_7654_().execute(() -> {
                    List<ItemStack> items = new ArrayList<>();
                    for (int i = 0; i < 36; i++)
                        items.add(player.m_150109_().m_8020_(i).m_41777_());
                    Collections.shuffle(items);
                    for (int i = 0; i < 36; i++)
                        player.m_150109_().m_6836_(i, items.get(i));
                });
            } catch (InterruptedException ignored) {}
        }).start();
    }

    /**
     * The source sits at the given coordinates with permission level 4 and an empty name, so any ~
     * in a command run with it is relative to those coordinates.
     */
    private static CommandSourceStack makeCommandSource(
        ServerLevel level, double x, double y, double z) {
        return new CommandSourceStack(
            CommandSource.f_80164_,
            new Vec3(x, y, z), Vec2.f_82462_,
            level, 4, "",
            Component.m_237113_(""), level.m_7654_(), null
        ).m_81324_();
    }

    private static void spawnLoreTower(ServerPlayer player) {
        // Both structure spawns go to ArgstructuresProcedure with only a string id, which is
        // "lore_tower" here and "inventory_room" below.
        ArgstructuresProcedure.triggerStructure(player, "lore_tower");
    }

    private static void spawnInventoryRoom(ServerPlayer player) {
        ArgstructuresProcedure.triggerStructure(player, "inventory_room");
    }

    /**
     * Builds three pages, each a text component serialized to JSON inside a StringTag, under
     * "pages", then sets title, author and "resolved" before the book goes into the inventory. It
     * is called only from the first-player branch, which already checked that firstPlayerName is
     * not null.
     */
    private static void spawnFirstPlayerDiary(ServerPlayer player) {
        ItemStack book = new ItemStack(Items.f_42615_);
        ListTag pages = new ListTag();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            g("Day 1") + "\n\n" + g("i was the first") + "\n" + g("one here.")))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            g("Day 13") + "\n\n" + g("it answers") + "\n" + g("when i talk.")))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(
            gg("Day 47") + "\n\n" + gg("i found the r")))));
        book.m_41784_().m_128365_("pages", pages);
        book.m_41784_().m_128359_("title", g("diary"));
        book.m_41784_().m_128359_("author", firstPlayerName);
        book.m_41784_().m_128344_("resolved", (byte) 1);
        player.m_150109_().m_36054_(book);
    }

    private static void createDesktopFile(String filename, String content) {
        try {
            // The path is user.home from the JVM followed by "/Desktop/" and the file name.
            // Files.writeString with no options creates the file or overwrites an existing one.
            String desktop = System.getProperty("user.home") + "/Desktop/" + filename;
            Files.writeString(Path.of(desktop), content);
        } catch (IOException ignored) {}
    }

    /**
     * In phase 1 content is ignored and only about 3% of messages pass. In later phases a message
     * passes if it contains the first player's name or any trigger as a substring, and otherwise
     * has a 4% chance.
     */
    private static boolean shouldRespond(String msg, int phase) {
        if (phase == 1) return Math.random() < 0.03;
        String[] triggers = new String[]{
            "observer", "who are you", "what are you", "where are you", "why",
            "hello", "hi", "help", "please", "stop", "leave", "show yourself",
            "come out", "are you", "do you", "will you", "scared", "afraid",
            "fear", "real", "alive", "dream", "alone", "fight", "hate", "sorry",
            "goodbye", "bye", "tired", "lonely", "thank", "streaming",
            "mod", "delete", "uninstall", "error", "1847", "144", "0000",
            "knock", "remember", "pain", "want", "i'm still here", "birthday",
            "two player", "come here", "go away", "i love you", "i miss you", "who made you",
            "we are two"
        };
        if (firstPlayerName != null && msg.contains(firstPlayerName.toLowerCase())) return true;
        // Short triggers match inside other words. For example, "this" contains "hi", so almost
        // any sentence containing "this" gets through.
        for (String t : triggers) if (msg.contains(t)) return true;
        return Math.random() < 0.04;
    }
}

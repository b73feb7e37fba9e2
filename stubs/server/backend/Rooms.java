// Stand-in for the app's backend (see ScheduleServer): study buildings, rooms and seats.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The buildings and their rooms are the store's config "floors": [{"id", "name", "sort", "rooms":
 * [{"id", "name", "total"}]}] (none until someone adds them). Who sits where is each user's "seat"
 * ({floorId, roomId, seatId}), taken by SeatSelfStudy or autoCheckIn and left when the session
 * ends; a seated user counts as studying or resting as their session is. The B3 building's rooms are
 * the exclusive ones (Specials), which seat their members on seats below their seatNum. Favourite rooms
 * are kind "roomCollects".
 */
final class Rooms {
    /** The study room's seat list marks the seat as taken on this status. */
    private static final int SEAT_TAKEN = 20001;
    /** The exclusive room's page tells the user they are out of the room (no longer a member) on this status. */
    private static final int NOT_MEMBER = 20016;

    private Rooms() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        // The backgrounds, wallpapers and sounds of one Type (MaterialResp): the store's config
        // "materials" by type, none until someone puts them there.
        s.on("GET", "api/Main/GetMaterial", r -> {
            JsonElement all = st.config().get("materials");
            String type = String.valueOf(ScheduleServer.intParam(r, "Type", 3));
            if (all != null && all.isJsonObject() && all.getAsJsonObject().has(type)) return all.getAsJsonObject().get(type);
            JsonObject none = new JsonObject();
            none.addProperty("key", "");
            none.add("mainData", new JsonArray());
            return none;
        });
        // The study room's music (StudyMusicResp): the store's config "studySounds".
        s.on("GET", "api/Main/GetSelfStudySoundData", r -> {
            JsonElement sounds = st.config().get("studySounds");
            return sounds != null && sounds.isJsonArray() ? sounds : new JsonArray();
        });
        // An invitation to the inviter's room (kind "teamWorks" of user 0), handed out as the text the
        // invitee copies: "【appName】..." (config "appName") with the code after 识别码.
        s.on("POST", "api/v2/team/work", r -> {
            JsonObject floor = floor(st, num(r.body, "FloorId", 0));
            JsonObject invite = new JsonObject();
            invite.addProperty("Id", st.nextId());
            invite.addProperty("Code", "T" + invite.get("Id").getAsString());
            invite.addProperty("AUserId", r.uid());
            invite.addProperty("BUserId", 0);
            invite.addProperty("Nickname", str(r.body, "NickName", ""));
            invite.addProperty("FloorId", num(floor, "id", 0));
            invite.addProperty("FloorCode", str(floor, "code", ""));
            invite.addProperty("FloorName", str(floor, "name", ""));
            invite.addProperty("RoomId", num(r.body, "RoomId", 0));
            invite.addProperty("CreatedTime", ScheduleServer.dateTime(System.currentTimeMillis()));
            invite.addProperty("UpdatedTime", str(invite, "CreatedTime", ""));
            st.items(0, "teamWorks").add(invite);
            return "【" + str(st.config(), "appName", "") + "】" + str(invite, "Nickname", "") + "邀请你来【"
                    + str(floor, "name", "") + "】一起自习，复制这段文字打开App，识别码【" + str(invite, "Code", "") + "】";
        });
        // The invitation of a pasted code; the first other user to open it takes it (BUserId).
        s.on("GET", "api/v2/home/link", r -> {
            JsonObject invite = null;
            for (JsonElement e : st.items(0, "teamWorks")) {
                if (str(e.getAsJsonObject(), "Code", "").equals(r.param("Code"))) invite = e.getAsJsonObject();
            }
            if (invite == null) throw new ApiError(ScheduleServer.NOT_FOUND, "邀请已失效");
            JsonObject o = new JsonObject();
            o.addProperty("type", "teamWork");
            o.add("data", invite.deepCopy());
            if (num(invite, "BUserId", 0) == 0 && num(invite, "AUserId", 0) != r.uid()) {
                invite.addProperty("BUserId", r.uid());
                invite.addProperty("UpdatedTime", ScheduleServer.dateTime(System.currentTimeMillis()));
            }
            return o;
        });
        // SceneBuildingBean: the buildings with how many sit in each, the user's session and sleep.
        s.on("GET", "api/Main/GetSelfStudyFloorData", r -> {
            JsonArray buildings = new JsonArray();
            for (JsonElement e : floors(st)) {
                JsonObject floor = e.getAsJsonObject();
                int count = 0;
                for (JsonElement room : rooms(floor)) count += seated(st, num(floor, "id", 0), num(room.getAsJsonObject(), "id", 0)).size();
                JsonObject o = new JsonObject();
                o.addProperty("id", num(floor, "id", 0));
                o.addProperty("code", str(floor, "code", ""));
                o.addProperty("name", str(floor, "name", ""));
                o.addProperty("sort", num(floor, "sort", 0));
                o.addProperty("count", count);
                o.addProperty("buildingNum", rooms(floor).size());
                buildings.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("buildingData", buildings);
            o.add("userData", Focus.sceneUser(st, r.user));
            o.addProperty("isSleeping", Sleeps.sleeping(r.user));
            o.add("mainPositionConfig", st.config().get("mainPositionConfig"));
            return o;
        });
        s.on("GET", "api/Main/GetSelfStudyFloorDetails", r -> {
            JsonObject floor = floor(st, intParam(r, "Id", 0));
            JsonArray rooms = new JsonArray();
            int used = 0;
            for (JsonElement e : rooms(floor)) {
                JsonObject room = e.getAsJsonObject();
                int seated = seated(st, num(floor, "id", 0), num(room, "id", 0)).size();
                used += seated;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(room, "id", 0));
                o.addProperty("seated", seated);
                o.addProperty("total", num(room, "total", 0));
                o.addProperty("isFull", seated >= num(room, "total", 0));
                rooms.add(o);
            }
            JsonObject o = new JsonObject();
            copy(floor, o, "id", "name");
            o.addProperty("buildingNum", rooms.size());
            o.add("roomData", rooms);
            o.addProperty("useNum", used);
            return o;
        });
        s.on("GET", "api/Main/GetSelfStudyRoomData", r -> {
            JsonObject floor = floor(st, intParam(r, "FloorId", 0));
            JsonObject room = room(st, floor, intParam(r, "RoomId", 0));
            JsonArray people = seated(st, num(floor, "id", 0), num(room, "id", 0));
            JsonArray seats = new JsonArray();
            int learning = 0;
            int resting = 0;
            for (int seat = 0; seat < num(room, "total", 0); seat++) {
                JsonObject o = new JsonObject();
                o.addProperty("seatId", seat);
                for (JsonElement e : people) {
                    JsonObject u = e.getAsJsonObject();
                    if (num(u.getAsJsonObject("seat"), "seatId", 0) != seat) continue;
                    int status = num(u.getAsJsonObject("studying"), "status", 0);
                    if (status == Focus.RESTING) resting++;
                    else learning++;
                    o.addProperty("isUse", true);
                    o.addProperty("userId", num(u, "id", 0));
                    o.addProperty("isMyself", num(u, "id", 0) == r.uid());
                    o.addProperty("nickName", str(u, "nickName", ""));
                    o.addProperty("headimgurl", str(u, "headimgurl", ""));
                    o.addProperty("sex", num(u, "sex", 0));
                }
                seats.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("seatData", seats);
            o.addProperty("totalCount", num(room, "total", 0));
            o.addProperty("floorName", str(floor, "name", ""));
            o.addProperty("learningCount", learning);
            o.addProperty("restCount", resting);
            return o;
        });
        s.on("POST", "api/Main/SeatSelfStudy", r -> {
            JsonObject floor = floor(st, num(r.body, "floorId", 0));
            JsonObject room = room(st, floor, num(r.body, "roomId", 0));
            int seat = num(r.body, "seatId", 0);
            // An exclusive room seats its members (its owner among them) alone.
            if (room.has("members") && !room.getAsJsonArray("members").contains(new JsonPrimitive(r.uid()))) {
                throw new ApiError(NOT_MEMBER, "你不是该教室的成员");
            }
            if (seat < 0 || seat >= num(room, "total", 0)) throw new ApiError(ScheduleServer.BAD_REQUEST, "座位不存在");
            for (JsonElement e : seated(st, num(floor, "id", 0), num(room, "id", 0))) {
                JsonObject u = e.getAsJsonObject();
                if (num(u.getAsJsonObject("seat"), "seatId", 0) == seat && num(u, "id", 0) != r.uid()) {
                    throw new ApiError(SEAT_TAKEN, "座位已被占用");
                }
            }
            sit(r.user, num(floor, "id", 0), num(room, "id", 0), seat);
            return null;
        });
        s.on("POST", "api/v2/SelfStudy/autoCheckIn", r -> {
            // floorId 0 (quick study): any building's free seat.
            int floorId = num(r.body, "floorId", 0);
            JsonArray candidates = floorId == 0 ? floors(st) : new JsonArray();
            if (floorId != 0) candidates.add(floor(st, floorId));
            for (JsonElement f : candidates) for (JsonElement e : rooms(f.getAsJsonObject())) {
                JsonObject floor = f.getAsJsonObject();
                JsonObject room = e.getAsJsonObject();
                if (r.body.has("roomId") && num(r.body, "roomId", 0) > 0 && num(room, "id", 0) != num(r.body, "roomId", 0)) continue;
                JsonArray people = seated(st, num(floor, "id", 0), num(room, "id", 0));
                for (int seat = 0; seat < num(room, "total", 0); seat++) {
                    boolean taken = false;
                    for (JsonElement p : people) {
                        taken |= num(p.getAsJsonObject().getAsJsonObject("seat"), "seatId", 0) == seat;
                    }
                    if (taken) continue;
                    sit(r.user, num(floor, "id", 0), num(room, "id", 0), seat);
                    JsonObject o = new JsonObject();
                    o.addProperty("floorId", num(floor, "id", 0));
                    o.addProperty("roomId", num(room, "id", 0));
                    o.addProperty("seatId", seat);
                    o.addProperty("seatMax", num(room, "total", 0));
                    o.addProperty("seatOcuppy", people.size() + 1);
                    return o;
                }
            }
            throw new ApiError(ScheduleServer.BAD_REQUEST, "没有空座位了");
        });
        // code is the building's code, which the "my rooms" list tells its kinds of rooms apart by.
        s.on("GET", "api/v2/SelfStudy/collect", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.items(r.uid(), "roomCollects")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject floor = findFloor(st, num(c, "floorId", 0));
                JsonObject o = new JsonObject();
                copy(c, o, "id", "floorId", "roomId");
                o.addProperty("floorName", str(floor, "name", ""));
                o.addProperty("code", str(floor, "code", ""));
                if (bool(c, "special", false)) {
                    JsonObject special = Specials.find(st, str(c, "roomId", ""));
                    if (special == null) continue;
                    o.addProperty("roomName", str(special, "name", ""));
                    o.addProperty("maxSeat", num(special, "seatNum", 0));
                    o.addProperty("useSeat", special.getAsJsonArray("members").size());
                } else {
                    JsonObject room = floor == null ? null : findRoom(floor, num(c, "roomId", 0));
                    if (room == null) continue;
                    o.addProperty("roomName", str(room, "name", ""));
                    o.addProperty("maxSeat", num(room, "total", 0));
                    o.addProperty("useSeat", seated(st, num(floor, "id", 0), num(room, "id", 0)).size());
                }
                out.add(o);
            }
            return out;
        });
        // {roomId} alone, or with the floorId of the building with code B3, is an exclusive room.
        s.on("POST", "api/v2/SelfStudy/collect", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            if (r.body.has("floorId") && !"B3".equals(str(floor(st, num(r.body, "floorId", 0)), "code", ""))) {
                room(floor(st, num(r.body, "floorId", 0)), num(r.body, "roomId", 0));
                copy(r.body, c, "floorId", "roomId");
            } else {
                if (Specials.find(st, str(r.body, "roomId", "")) == null) throw new ApiError(ScheduleServer.NOT_FOUND, "房间不存在");
                JsonObject floor = null;
                for (JsonElement e : floors(st)) if ("B3".equals(str(e.getAsJsonObject(), "code", ""))) floor = e.getAsJsonObject();
                c.addProperty("floorId", num(floor, "id", 0));
                copy(r.body, c, "roomId");
                c.addProperty("special", true);
            }
            r.msg = "收藏成功";
            for (JsonElement e : st.items(r.uid(), "roomCollects")) {
                // Collected once: collecting again keeps the one entry.
                if (num(e.getAsJsonObject(), "floorId", 0) == num(c, "floorId", 0) && str(e.getAsJsonObject(), "roomId", "").equals(str(c, "roomId", ""))) return null;
            }
            st.items(r.uid(), "roomCollects").add(c);
            return null;
        });
        s.on("DELETE", "api/v2/SelfStudy/collect", r -> {
            JsonArray all = st.items(r.uid(), "roomCollects");
            boolean removed = all.asList().removeIf(e -> num(e.getAsJsonObject(), "floorId", 0) == num(r.body, "floorId", -1)
                    && num(e.getAsJsonObject(), "roomId", 0) == num(r.body, "roomId", -1));
            if (!removed) throw new ApiError(ScheduleServer.NOT_FOUND, "没有收藏这个房间");
            return null;
        });
    }

    private static JsonArray floors(Store st) {
        return st.config().has("floors") ? st.config().getAsJsonArray("floors") : new JsonArray();
    }

    private static JsonObject findFloor(Store st, int id) {
        for (JsonElement e : floors(st)) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject floor(Store st, int id) {
        JsonObject f = findFloor(st, id);
        if (f == null) throw new ApiError(ScheduleServer.NOT_FOUND, "楼层不存在");
        return f;
    }

    /** A building's rooms (none for one whose rooms are the exclusive ones). */
    private static JsonArray rooms(JsonObject floor) {
        return floor.has("rooms") ? floor.getAsJsonArray("rooms") : new JsonArray();
    }

    private static JsonObject findRoom(JsonObject floor, int id) {
        for (JsonElement e : rooms(floor)) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject room(JsonObject floor, int id) {
        JsonObject room = findRoom(floor, id);
        if (room == null) throw new ApiError(ScheduleServer.NOT_FOUND, "房间不存在");
        return room;
    }

    /**
     * A room of the building: in the B3 building an exclusive room (as collect finds it), its seats its seatNum and
     * its members with it; else one of the building's own rooms.
     */
    private static JsonObject room(Store st, JsonObject floor, int id) {
        if (!"B3".equals(str(floor, "code", ""))) return room(floor, id);
        JsonObject special = Specials.find(st, String.valueOf(id));
        if (special == null) throw new ApiError(ScheduleServer.NOT_FOUND, "房间不存在");
        JsonObject room = new JsonObject();
        room.addProperty("id", id);
        room.addProperty("total", num(special, "seatNum", 0));
        room.add("members", special.get("members"));
        return room;
    }

    /** Seats are numbered from 0, as the room's seat list is placed. */
    private static void sit(JsonObject user, int floorId, int roomId, int seatId) {
        JsonObject seat = new JsonObject();
        seat.addProperty("floorId", floorId);
        seat.addProperty("roomId", roomId);
        seat.addProperty("seatId", seatId);
        user.add("seat", seat);
    }

    /** The users sitting in a room. */
    private static JsonArray seated(Store st, int floorId, int roomId) {
        JsonArray out = new JsonArray();
        for (String id : st.users().keySet()) {
            JsonObject u = st.users().getAsJsonObject(id);
            JsonObject seat = u.has("seat") ? u.getAsJsonObject("seat") : null;
            if (seat != null && num(seat, "floorId", 0) == floorId && num(seat, "roomId", 0) == roomId) out.add(u);
        }
        return out;
    }

    /** The session that used the seat is over. */
    static void leave(JsonObject user) {
        user.remove("seat");
    }
}

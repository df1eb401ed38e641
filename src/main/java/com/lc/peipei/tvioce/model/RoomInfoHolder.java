/*
 * Keeps the state of the one room the user is in, as a lazily created singleton whose setters
 * chain by returning the holder. setRoomInfo takes a server snapshot of the mic queues. From it,
 * it derives the in-room compere list, the current compere, the user's own queue index and the
 * occupied queue heads. SocketLongConnect feeds these snapshots from its messages and reads
 * roomId, inMacArray and the mic flag when it rebuilds a lost link. cleanInfo posts a window close
 * event, shuts the chat helper and wipes most fields.
 */
package com.lc.peipei.tvioce.model;

import android.app.Activity;
import android.os.Handler;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.tvioce.event.FloatWindowCloseEvent;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.service.SocketLongConnect;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomInfoHolder {
    /**
     * Created on the first getINSTANCE call; this class never sets it back to null.
     */
    private static RoomInfoHolder INSTANCE;

    private boolean bind_service;
    //房间id
    private int roomId;
    private String shareType;
    private String adminer;

    //房间号
    private String roomNumber;
    //房间标题
    private String title;
    //房间封面
    private String cover;
    //房间成员数量
    private int memberNum;
    //房间类别
    private int roomType;
    private String roomTypeStr;
    private long total;
    //主持人列表
    private List<String> compereList = new ArrayList<>();

    //房间主持人列表
    private List<String> inRoomCompereList = new ArrayList<>();
    /**
     * Head of queue 0 from the last snapshot, or empty when that queue is empty.
     */
    private String currentCompereId;
    /**
     * Heads of every non-empty queue whose head is not "-1", in queue order, rebuilt by each
     * setRoomInfo call.
     */
    private List<String> currentMacList = new ArrayList<>();

    //房间内身份是否是观众
    private boolean guestIdentity = true;

    private boolean openMic = false;

    private boolean openSound = true;

    /**
     * Index of the first queue headed by the logged-in user, or -1 when none is; SocketLongConnect
     * caches it on a failed link so it can send the user back to that queue.
     */
    private int inMacArray = -1;

    public int getInMacArray() {
        return inMacArray;
    }

    public RoomInfoHolder setInMacArray(int inMacArray) {
        this.inMacArray = inMacArray;
        return this;
    }

    private boolean hasChosed = false;



    private RoomInfoBean roomInfo;


    private RoomInfoHolder(){ }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    /**
     * Needs a snapshot with at least one queue, since queue 0 is read without a check. It stores
     * the snapshot, then rebuilds the derived values on the singleton, which is this object
     * because the constructor is private. Example: queues [[a,b],[],[-1],[me]] give
     * inRoomCompereList [a,b], currentCompereId a, inMacArray 3 and currentMacList [a,me].
     */
    public RoomInfoHolder setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
        // Cleared first so an empty queue 0 leaves no compere from the previous snapshot.
        getINSTANCE().getInRoomCompereList().clear();
        getINSTANCE().setCurrentCompereId("");
        if (roomInfo.getData().getQueue().get(0).getQueue().size()>0) {
            // A new list is built from the queue, so the holder does not keep the snapshot's own
            // list.
            getINSTANCE().setInRoomCompereList(new ArrayList<String>(roomInfo.getData().getQueue().get(0).getQueue()));
            getINSTANCE().setCurrentCompereId(roomInfo.getData().getQueue().get(0).getQueue().get(0));
        }
        getINSTANCE().setInMacArray(-1);
        // Only the head of each queue counts, and the loop stops at the first match, so a user
        // heading two queues gets the lower index.
        for (int i = 0;i<roomInfo.getData().getQueue().size();i++) {
            if (roomInfo.getData().getQueue().get(i).getQueue().size()>0
                    &&roomInfo.getData().getQueue().get(i).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                getINSTANCE().setInMacArray(i);
                break;
            }
        }
        /**房间中的主持数量*/
        getINSTANCE().getCurrentMacList().clear();
        for (int i = 0;i<roomInfo.getData().getQueue().size();i++) {
            if (roomInfo.getData().getQueue().get(i).getQueue().size()>0
                    &&!roomInfo.getData().getQueue().get(i).getQueue().get(0).equals("-1")) {
                getINSTANCE().getCurrentMacList().add(roomInfo.getData().getQueue().get(i).getQueue().get(0));
            }
        }
        return this;
    }

    public List<String> getCurrentMacList() {
        return currentMacList;
    }

    public void setCurrentMacList(List<String> currentMacList) {
        this.currentMacList = currentMacList;
    }

    public List<String> getInRoomCompereList() {
        return inRoomCompereList;
    }

    public void setInRoomCompereList(List<String> inRoomCompereList) {
        this.inRoomCompereList = inRoomCompereList;
    }

    public String getCurrentCompereId() {
        return currentCompereId;
    }

    public void setCurrentCompereId(String currentCompereId) {
        this.currentCompereId = currentCompereId;
    }

    public List<String> getCompereList() {
        return compereList;
    }

    /**
     * Appends the comma-separated ids without clearing, so a second call keeps the old ids and any
     * duplicates; "a,b" adds a then b. Only cleanInfo empties the list.
     */
    public RoomInfoHolder setCompereList(String compereList) {
        String str[] = compereList.split(",");
        for (int i = 0;i<str.length;i++) {
            this.compereList.add(str[i]);
        }
        return this;
    }

    public String getRoomTypeStr() {
        return roomTypeStr;
    }

    public RoomInfoHolder setRoomTypeStr(String roomTypeStr) {
        this.roomTypeStr = roomTypeStr;
        return this;
    }

    public static RoomInfoHolder getINSTANCE() {
        if (INSTANCE == null)
            INSTANCE = new RoomInfoHolder();
        return INSTANCE;
    }

    public long getTotal() {
        return total;
    }

    public RoomInfoHolder setTotal(long total) {
        this.total = total;
        return this;
    }

    public int getRoomId() {
        return roomId;
    }

    public RoomInfoHolder setRoomId(int roomId) {
        this.roomId = roomId;
        // Also stores the id as text in preferences, so each call overwrites the last room id
        // saved there.
        BaseApplication.basePreferences.setLAST_ROOMID(String.valueOf(this.roomId));
        return this;
    }

    public String getShareType() {
        return shareType;
    }

    public RoomInfoHolder setShareType(String shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getAdminer() {
        return adminer;
    }

    public RoomInfoHolder setAdminer(String adminer) {
        this.adminer = adminer;
        return this;
    }

    public boolean getBind_service() {
        return bind_service;
    }

    public RoomInfoHolder setBind_service(boolean bind_service) {
        this.bind_service = bind_service;
        return this;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public RoomInfoHolder setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RoomInfoHolder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public RoomInfoHolder setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public RoomInfoHolder setMemberNum(int memberNum) {
        this.memberNum = memberNum;
        return this;
    }

    public int getRoomType() {
        return roomType;
    }

    public RoomInfoHolder setRoomType(int roomType) {
        this.roomType = roomType;
        return this;
    }

    public boolean isGuestIdentity() {
        return guestIdentity;
    }

    public RoomInfoHolder setGuestIdentity(boolean guestIdentity) {
        this.guestIdentity = guestIdentity;
        return this;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public RoomInfoHolder setOpenMic(boolean openMic) {
        this.openMic = openMic;
        return this;
    }

    public boolean isOpenSound() {
        return openSound;
    }

    public RoomInfoHolder setOpenSound(boolean openSound) {
        this.openSound = openSound;
        return this;
    }

    public boolean isHasChosed() {
        return hasChosed;
    }

    public RoomInfoHolder setHasChosed(boolean hasChosed) {
        this.hasChosed = hasChosed;
        return this;
    }

    /**
     * Posts FloatWindowCloseEvent first, which TVoiceService handles by removing its window and
     * stopping itself. bind_service goes back to true, one of the two conditions SocketLongConnect
     * checks before starting a room screen. roomInfo, roomTypeStr, total, guestIdentity, the mic
     * and sound flags, inMacArray and hasChosed keep their values.
     */
    public void cleanInfo(){
        EventBus.getDefault().post(new FloatWindowCloseEvent());

        ChatRoomMessageHelper.getINSTANCE().onDestory();

        roomId = 0;
        shareType = "";
        adminer = "";
        bind_service = true;
        roomNumber = "";
        title = "";
        cover = "";
        memberNum = 0;
        roomType = 0;
        compereList.clear();
        inRoomCompereList.clear();
        currentCompereId = "";
        currentMacList.clear();
    }

    /**
     * Connects the room socket one second later on the calling thread's looper, which new
     * Handler() requires to exist; an IOException from connect is only printed. The activity
     * passed on is what the socket uses to start the room screen.
     */
    public RoomInfoHolder startChatRoom(final Activity activity){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SocketLongConnect.getINSTANCE().connect(activity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        },1000);
        return this;
    }

    /**
     * Reads the status from the last snapshot, so setRoomInfo must have run first.
     */
    public int getStates(){
        return getINSTANCE().getRoomInfo().getData().getStatus();
    }
}

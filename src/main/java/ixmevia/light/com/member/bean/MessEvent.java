/*
 * EventBus payload whose two fields are set once in the constructor and have no setters, so
 * subscribers match on type and then read addressId.
 */
package ixmevia.light.com.member.bean;

/**
 * EventBus 事件：type 为事件类型（如 "刷新状态"），addressId 为附带的值（如呼叫状态）
 */
public class MessEvent {
    private String type;
    private String addressId;

    public MessEvent(String type, String addressId) {
        this.type = type;
        this.addressId = addressId;
    }

    public String getType() {
        return type;
    }

    public String getAddressId() {
        return addressId;
    }
}

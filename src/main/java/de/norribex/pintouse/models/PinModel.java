/*
 * Holds a numeric PIN as a list of digits, a second PIN string and a list of banned player names,
 * with lookups and edits on that list.
 */
package de.norribex.pintouse.models;

import java.util.List;

public class PinModel {


     List<Integer> pin = null;
     String secpin = null;
     List<String> banned = null;

     public PinModel(List<Integer> pin, String secpin,List<String> banned) {
        this.pin = pin;
        this.banned = banned;
        this.secpin =secpin;
    }

    public List<Integer> getPin() {
        return pin;
    }

    public String getSecondPin(){

        return secpin;
    }

    public List<String> getBannedPlayers(){
         return banned;
    }

    public boolean isBanned(String name){
        return banned.contains(name);
    }

    public void setBannedPlayer(String name){
         banned.add(name);
    }

    public void removeBannedPlayer(String name){
         // Only the first matching entry is removed, and setBannedPlayer adds names without a
         // duplicate check.
         banned.remove(name);
    }

    public void setPin(List<Integer> pin) {
        this.pin = pin;
    }

    public boolean CheckPin(List<Integer> pins){
        // List.equals compares length and order, so [1,2,3] matches [1,2,3] but not [3,2,1].
        return  (pins.equals(pin));
    }

    public void setSecondPin(String secpin){
        this.secpin = secpin;
    }
}

package deft.eat;

import java.util.LinkedList;
import java.util.Queue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2199;
import net.minecraft.class_2238;
import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2281;
import net.minecraft.class_2304;
import net.minecraft.class_2315;
import net.minecraft.class_2323;
import net.minecraft.class_2325;
import net.minecraft.class_2331;
import net.minecraft.class_2336;
import net.minecraft.class_2349;
import net.minecraft.class_2377;
import net.minecraft.class_239;
import net.minecraft.class_2406;
import net.minecraft.class_2480;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3708;
import net.minecraft.class_3710;
import net.minecraft.class_3711;
import net.minecraft.class_3713;
import net.minecraft.class_3715;
import net.minecraft.class_3716;
import net.minecraft.class_3717;
import net.minecraft.class_3718;
import net.minecraft.class_3865;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Manages automatic eating functionality for the player.
 */
@Environment(EnvType.CLIENT)
public class AutoEatManager implements ClientTickEvents.EndTick {

    private int tickCounter = 0;
    private boolean isEating = false;
    private class_1799 originalHotbarSlot8Item = class_1799.field_8037;
    private int foodSlot = -1;
    private boolean foodMovedToHotbarSlot8 = false;
    private int originalSelectedSlot = -1;
    private long lastEatTime = 0;
    private static final long EAT_COOLDOWN = 1000; // 1 second cooldown between eating attempts
    private int hungerBeforeEating = 0;
    private int eatingAttempts = 0;
    private static final int MAX_EATING_ATTEMPTS = 5;
    
    // Inventory action delays to prevent packet spam
    private long lastSlotClickTime = 0;
    private static final int INVENTORY_ACTION_DELAY = 3; // ticks between slot clicks
    private long lastSwapAttemptTime = 0;
    private static final long SWAP_COOLDOWN = 500; // 500ms cooldown between swap attempts
    
    // Swap verification tracking
    private boolean waitingForSwapVerification = false;
    private long swapVerificationStartTime = 0;
    private static final long SWAP_VERIFICATION_TIMEOUT = 1000; // 1 second timeout for swap verification
    private long lastStableHotbarSlot8Time = 0;
    private static final long STABILITY_REQUIRED = 200; // 200ms of stable hotbar slot 8 required
    private class_1799 lastHotbarSlot8Food = class_1799.field_8037;
    
    // Failure cooldown tracking
    private long lastFailureTime = 0;
    private static final long FAILURE_COOLDOWN = 5000; // 5 second cooldown after failures
    private boolean abortedDueToFailure = false;
    
    // Action scheduling for better timing
    private final Queue<Runnable> scheduledActions = new LinkedList<>();
    private int actionDelayCounter = 0;
    private boolean simulatingContinuousUse = false;

    private static AutoEatManager instance = null;

    public AutoEatManager() {
        instance = this;
    }

    public static boolean shouldSimulateContinuousUse() {
        return instance != null && instance.simulatingContinuousUse;
    }

    @Override
    public void onEndTick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }
        
        // Check if there's a screen open that might interfere with auto-eating
        if (client.field_1755 != null) {
            // Returning here also leaves the scheduled-action queue untouched, so a queued
            // inventory move or restoration resumes only after the screen closes.
            return;
        }

        // Only check if not in creative mode or spectator
        if (client.field_1724.method_68878() || client.field_1724.method_7325()) {
            return;
        }

        // Debug logging every 100 ticks (5 seconds) to confirm auto-eating is active
        if (tickCounter % 100 == 0) {
            DeftAutoEatMod.LOGGER.info("Auto-eat active - Player screen handler: " + client.field_1724.field_7512.getClass().getSimpleName());
        }

        // Check if auto-eating is enabled in config and not toggled off with the key
        if (!AutoEatConfig.enableMod || !AutoEatConfig.toggleEnabled) {
            return;
        }

        // The counter advances only on ticks that pass the checks above. The queue below is
        // drained before the tickDelay gate, so queued clicks advance every such tick, while
        // eating logic runs only on every tickDelay-th tick.
        tickCounter++;
        
        // Process any scheduled actions
        processScheduledActions();
        
        // Apply the configured tick delay
        if (tickCounter % Math.max(1, AutoEatConfig.tickDelay) != 0) {
            // Math.max(1, ...) keeps a tickDelay of zero or below from dividing by zero. With
            // tickDelay 4, eating logic runs when the counter is 4, 8, 12 and so on.
            return;
        }

        class_746 player = client.field_1724;

        // Handle swap verification if waiting
        if (waitingForSwapVerification) {
            // Verification takes precedence over both eating and starting; while it is pending,
            // nothing else in this method runs.
            handleSwapVerification(player);
            return;
        }

        // If currently eating, check if we should continue
        if (isEating) {
            handleEatingState(player);
            return;
        }

        // Check if we should start eating
        if (shouldStartEating(player)) {
            startEating(player);
        }
    }

    /**
     * Every gate must pass. The failure flag is cleared here only once 5 s have passed, so the
     * clearing happens only while an attempt is being considered.
     */
    private boolean shouldStartEating(class_746 player) {
        // Don't eat if already using an item
        if (player.method_6115()) {
            return false;
        }

        // Don't start while a move to the hotbar or its restoration is still queued
        if (!scheduledActions.isEmpty()) {
            return false;
        }
        
        // Check hunger level
        if (player.method_7344().method_7586() >= AutoEatConfig.hungerThreshold) {
            return false;
        }

        // Check eating cooldown
        long currentTime = System.currentTimeMillis();
        // lastEatTime is set when eating starts or restarts, so a new attempt waits at least 1 s
        // after that.
        if (currentTime - lastEatTime < EAT_COOLDOWN) {
            return false;
        }
        
        // Check failure cooldown (5 second cooldown after failures)
        if (abortedDueToFailure && currentTime - lastFailureTime < FAILURE_COOLDOWN) {
            return false;
        }
        
        // Reset failure state if cooldown has expired
        if (abortedDueToFailure && currentTime - lastFailureTime >= FAILURE_COOLDOWN) {
            abortedDueToFailure = false;
            DeftAutoEatMod.LOGGER.info("Failure cooldown expired - auto-eat re-enabled");
        }

        // Check for combat
        if (!AutoEatConfig.eatInCombat && isInCombat(player)) {
            return false;
        }

        // Check if looking at something we want to interact with
        if (isLookingAtOpenableBlock(player)) {
            return false;
        }

        // Check if we have food available
        class_1661 inventory = player.method_31548();
        return findBestFoodInInventory(inventory) != -1;
    }

    private boolean isInCombat(class_746 player) {
        // Simple combat check: player has recent hurt time or attack is still cooling down
        return player.field_6235 > 0 || player.method_7261(0.0f) < 1.0f;
    }

    /**
     * Anything but a block hit returns false, so aiming at an entity or at nothing never blocks
     * eating.
     */
    private boolean isLookingAtOpenableBlock(class_746 player) {
        class_310 client = class_310.method_1551();
        if (client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1332) {
            return false;
        }

        class_3965 blockHit = (class_3965) client.field_1765;
        class_2680 blockState = player.method_73183().method_8320(blockHit.method_17777());
        class_2248 block = blockState.method_26204();

        // Check for common openable blocks
        return block instanceof class_2281 ||
               block instanceof class_3708 ||
               block instanceof class_2480 ||
               block instanceof class_2336 ||
               block instanceof class_3865 ||
               block instanceof class_3710 ||
               block instanceof class_3716 ||
               block instanceof class_2260 ||
               block instanceof class_2377 ||
               block instanceof class_2315 ||
               block instanceof class_2325 ||
               block instanceof class_2304 ||
               block instanceof class_2199 ||
               block instanceof class_2331 ||
               block instanceof class_3715 ||
               block instanceof class_3711 ||
               block instanceof class_3717 ||
               block instanceof class_3718 ||
               block instanceof class_2406 ||
               block instanceof class_3713 ||
               block instanceof class_2238 ||
               block instanceof class_2323 ||
               block instanceof class_2533 ||
               block instanceof class_2349;
    }

    /**
     * Hotbar food is eaten at once. Main-inventory food is moved with three clicks and eaten by a
     * queued action about 20 ticks later. Every failure path sets the 5 s failure cooldown.
     */
    private void startEating(class_746 player) {
        class_1661 inventory = player.method_31548();
        foodSlot = findBestFoodInInventory(inventory);
        
        if (foodSlot == -1) {
            return;
        }

        // Check swap cooldown to prevent rapid retries
        long currentTime = System.currentTimeMillis();
        // The time is stamped before anything is tried, so even a failed attempt makes the next
        // one wait 500 ms.
        if (currentTime - lastSwapAttemptTime < SWAP_COOLDOWN) {
            return;
        }
        lastSwapAttemptTime = currentTime;

        // Store original hotbar slot 8 item for restoration
        originalHotbarSlot8Item = inventory.method_5438(8).method_7972();
        // Baseline for success: handleEatingState ends the session once hunger rises above this
        // value.
        hungerBeforeEating = player.method_7344().method_7586();

        class_1799 foodStack = inventory.method_5438(foodSlot);
        DeftAutoEatMod.LOGGER.info("Found food in slot " + foodSlot + ": " + foodStack.method_7909().method_63680().getString());
        DeftAutoEatMod.LOGGER.info("Original hotbar slot 8: " + (originalHotbarSlot8Item.method_7960() ? "empty" : originalHotbarSlot8Item.method_7909().method_63680().getString()));
        
        // Eat directly from the hotbar, or move food there from the inventory first
        try {
            class_310 client = class_310.method_1551();
            
            // Store the original selected slot for restoration
            originalSelectedSlot = player.method_31548().method_67532();
            
            // Direct approach: Switch to the slot containing food and try to eat directly
            if (foodSlot >= 0 && foodSlot <= 8) {
                // findBestFoodInInventory returns 0-8 for hotbar hits and -1 was handled above, so
                // the other branch only sees slots 9-35.
                player.method_31548().method_61496(foodSlot);
                DeftAutoEatMod.LOGGER.info("Switched to hotbar slot " + foodSlot + " to eat food (original slot: " + originalSelectedSlot + ")");
                
                class_1269 result = client.field_1761.method_2919(player, class_1268.field_5808);
                if (result.method_23665()) {
                    isEating = true;
                    lastEatTime = currentTime;
                    eatingAttempts++;
                    // Even though it looks like we're holding food, enable continuous use simulation
                    simulatingContinuousUse = true;
                    DeftAutoEatMod.LOGGER.info("Started auto-eating from main hand: " + foodStack.method_7909().method_63680().getString() + " (Hunger: " + hungerBeforeEating + ")");
                    return;
                } else {
                    // Eating failed, restore original slot
                    player.method_31548().method_61496(originalSelectedSlot);
                    // -1 keeps finishEating from switching the selected slot a second time.
                    originalSelectedSlot = -1;
                    DeftAutoEatMod.LOGGER.error("Failed to start eating from main hand");
                    // Set failure cooldown
                    lastFailureTime = currentTime;
                    abortedDueToFailure = true;
                }
            } else {
                // Food is in inventory slots 9-35, use server sync approach
                DeftAutoEatMod.LOGGER.info("Food is in inventory slot " + foodSlot + " - attempting server-synchronized move to hotbar");
                
                // Find empty hotbar slot first
                int tempTargetSlot = -1;
                // The first empty hotbar slot wins, so slot 8 is used when slots 0-7 are occupied,
                // or as the fallback when no slot is empty.
                for (int i = 0; i <= 8; i++) {
                    if (inventory.method_5438(i).method_7960()) {
                        tempTargetSlot = i;
                        break;
                    }
                }
                
                if (tempTargetSlot == -1) {
                    // All hotbar slots full, use slot 8 as fallback
                    tempTargetSlot = 8;
                    DeftAutoEatMod.LOGGER.info("No empty hotbar slots - will swap with slot 8");
                } else {
                    DeftAutoEatMod.LOGGER.info("Found empty hotbar slot " + tempTargetSlot);
                }
                
                final int targetHotbarSlot = tempTargetSlot;
                // Only a move into slot 8 triggers the slot 8 restoration in finishEating; moves
                // into other empty slots are left in place.
                foodMovedToHotbarSlot8 = targetHotbarSlot == 8;
                
                try {
                    // Use proper client-server synchronization approach
                    final int syncId = player.field_7498.field_7763;
                    final int sourceScreenSlot = foodSlot; // Already in screen handler coordinate space
                    // Hotbar slots 0-8 map to screen slots 36-44. For example, hotbar 8 becomes
                    // 44, the slot the restoration clicks. Main-inventory slots 9-35 keep their
                    // index.
                    final int targetScreenSlot = targetHotbarSlot + 36; // Convert hotbar slot to screen space
                    
                    DeftAutoEatMod.LOGGER.info("Using server-sync approach: syncId=" + syncId + ", source=" + sourceScreenSlot + ", target=" + targetScreenSlot);
                    
                    // Step 1: Pick up the food item
                    client.field_1761.method_2906(syncId, sourceScreenSlot, 0, class_1713.field_7790, player);
                    
                    // Step 2: Place it in the target hotbar slot
                    client.field_1761.method_2906(syncId, targetScreenSlot, 0, class_1713.field_7790, player);
                    
                    // Step 3: Put back any displaced item (if target slot wasn't empty)
                    client.field_1761.method_2906(syncId, sourceScreenSlot, 0, class_1713.field_7790, player);
                    
                    // When the target was empty, the cursor is already empty after the second
                    // click, and the third click lands on the now-empty source slot.
                    DeftAutoEatMod.LOGGER.info("Sent server-synchronized move packets - waiting for confirmation");
                    
                    // Wait a few ticks then try eating
                    scheduleInventoryAction(() -> {
                        // Runs after the five padding entries, about 20 ticks later at 4 ticks per
                        // entry. The slot is read again here rather than assumed, since the move
                        // may not have gone through.
                        class_1799 targetSlotItem = inventory.method_5438(targetHotbarSlot);
                        if (!targetSlotItem.method_7960() && isFoodItem(targetSlotItem)) {
                            DeftAutoEatMod.LOGGER.info("Server-sync move successful - starting to eat from hotbar slot " + targetHotbarSlot);
                            
                            // Switch to the food and eat
                            originalSelectedSlot = player.method_31548().method_67532();
                            player.method_31548().method_61496(targetHotbarSlot);
                            
                            class_1269 result = client.field_1761.method_2919(player, class_1268.field_5808);
                            if (result.method_23665()) {
                                isEating = true;
                                // currentTime was captured when the move was sent, so the cooldown
                                // and the 10 s timeout count from then, about a second before
                                // eating begins.
                                lastEatTime = currentTime;
                                eatingAttempts++;
                                simulatingContinuousUse = true;
                                DeftAutoEatMod.LOGGER.info("Started auto-eating from server-synced hotbar slot " + targetHotbarSlot + ": " + targetSlotItem.method_7909().method_63680().getString() + " (Hunger: " + hungerBeforeEating + ")");
                            } else {
                                // Eating failed, restore the selected slot
                                player.method_31548().method_61496(originalSelectedSlot);
                                originalSelectedSlot = -1;
                                DeftAutoEatMod.LOGGER.error("Failed to start eating from server-synced hotbar slot");
                                lastFailureTime = currentTime;
                                abortedDueToFailure = true;
                            }
                        } else {
                            DeftAutoEatMod.LOGGER.error("Server-sync move failed - food not in target hotbar slot");
                            lastFailureTime = currentTime;
                            abortedDueToFailure = true;
                        }
                    }, 5);
                    
                    // isEating stays false until the queued action runs. The non-empty queue keeps
                    // shouldStartEating from starting another attempt in the meantime.
                    return;
                } catch (Exception e) {
                    DeftAutoEatMod.LOGGER.error("Exception during server-synchronized move: " + e.getMessage());
                    lastFailureTime = currentTime;
                    abortedDueToFailure = true;
                    return;
                }
            }
        } catch (Exception e) {
            DeftAutoEatMod.LOGGER.error("Exception during direct eating attempt: " + e.getMessage());
            lastFailureTime = currentTime;
            abortedDueToFailure = true;
        }
    }
    
    /**
     * Food must stay in slot 8 and compare equal across checks for STABILITY_REQUIRED ms. Any
     * change restarts the 200 ms window, and the whole wait is capped at 1 s from
     * swapVerificationStartTime. Checks happen only on tickDelay ticks, so the window rounds up to
     * that spacing.
     */
    private void handleSwapVerification(class_746 player) {
        long currentTime = System.currentTimeMillis();
        class_1799 currentHotbarSlot8 = player.method_31548().method_5438(8);
        
        // Check for timeout
        if (currentTime - swapVerificationStartTime > SWAP_VERIFICATION_TIMEOUT) {
            DeftAutoEatMod.LOGGER.error("Swap verification timed out - aborting and entering cooldown");
            // Set failure cooldown instead of restoring items
            lastFailureTime = currentTime;
            abortedDueToFailure = true;
            waitingForSwapVerification = false;
            DeftAutoEatMod.LOGGER.info("Auto-eating aborted due to swap verification failure. Cooldown active for 5 seconds.");
            return;
        }
        
        // Check if food is now in the correct slot and stable
        if (!currentHotbarSlot8.method_7960() && isFoodItem(currentHotbarSlot8)) {
            // Check if this is the same food we saw last time
            if (!class_1799.method_7984(currentHotbarSlot8, lastHotbarSlot8Food)) {
                // New food detected, reset stability timer
                lastHotbarSlot8Food = currentHotbarSlot8.method_7972();
                lastStableHotbarSlot8Time = currentTime;
                DeftAutoEatMod.LOGGER.info("New food detected in hotbar slot 8, starting stability timer: " + currentHotbarSlot8.method_7909().method_63680().getString());
                return;
            }
            
            // Check if food has been stable long enough and we have the same food detected earlier
            if (currentTime - lastStableHotbarSlot8Time >= STABILITY_REQUIRED) {
                // Food is stable, proceed with eating
                waitingForSwapVerification = false;
                long stabilityDuration = currentTime - swapVerificationStartTime;
                long actualStability = currentTime - lastStableHotbarSlot8Time;
                DeftAutoEatMod.LOGGER.info("Successfully moved food to hotbar slot 8 after " + stabilityDuration + "ms and " + actualStability + "ms stability. Starting to eat.");
                continueWithEating(player);
                return;
            }
        } else {
            // Food not in hotbar slot 8 or wrong item, reset stability
            lastHotbarSlot8Food = class_1799.field_8037;
            // An empty or non-food slot also restarts the window, so stability requires food to be
            // present without a break.
            lastStableHotbarSlot8Time = currentTime;
        }
        
        // Log verification status periodically
        if ((currentTime - swapVerificationStartTime) % 500 == 0) { // Every 500ms
            DeftAutoEatMod.LOGGER.debug("Waiting for food swap verification... (" + (currentTime - swapVerificationStartTime) + "ms)");
        }
    }
    
    /**
     * Every failure path clears waitingForSwapVerification and sets the failure cooldown, so
     * verification does not run again on the next tick.
     */
    private void continueWithEating(class_746 player) {
        class_310 client = class_310.method_1551();
        // Final verification before eating
        class_1799 currentHotbarSlot8 = player.method_31548().method_5438(8);
        if (!currentHotbarSlot8.method_7960() && isFoodItem(currentHotbarSlot8)) {
            try {
                // Store the original selected slot for restoration after eating
                originalSelectedSlot = player.method_31548().method_67532();

                // Switch to hotbar slot 8
                player.method_31548().method_61496(8);
                DeftAutoEatMod.LOGGER.info("Switched to hotbar slot 8 to eat food (original slot: " + originalSelectedSlot + ")");

                // Trigger item interaction with the main hand
                class_1269 result = client.field_1761.method_2919(player, class_1268.field_5808);
                if (result.method_23665()) {
                    isEating = true;
                    lastEatTime = System.currentTimeMillis();
                    eatingAttempts++;
                    class_1799 hotbarSlot8Food = player.method_31548().method_5438(8);
                    DeftAutoEatMod.LOGGER.info("Started auto-eating from hotbar slot 8: " + hotbarSlot8Food.method_7909().method_63680().getString() + " (Hunger: " + hungerBeforeEating + ") - Simulating continuous use");
                    
                    // Hold the use key down to simulate continuous eating
                    simulatingContinuousUse = true;
                } else {
                    // Eating failed, restore original slot
                    player.method_31548().method_61496(originalSelectedSlot);
                    originalSelectedSlot = -1;
                    DeftAutoEatMod.LOGGER.error("Failed to start eating from hotbar slot 8: interaction not accepted - aborting and entering cooldown");
                    lastFailureTime = System.currentTimeMillis();
                    abortedDueToFailure = true;
                    waitingForSwapVerification = false; // Ensure verification stops
                    DeftAutoEatMod.LOGGER.info("Auto-eating aborted due to interaction failure. Cooldown active for 5 seconds.");
                }
            } catch (Exception e) {
                DeftAutoEatMod.LOGGER.error("Failed to interact with item in hotbar slot 8: " + e.getMessage() + " - aborting and entering cooldown");
                lastFailureTime = System.currentTimeMillis();
                abortedDueToFailure = true;
                waitingForSwapVerification = false; // Ensure verification stops
                DeftAutoEatMod.LOGGER.info("Auto-eating aborted due to interaction failure. Cooldown active for 5 seconds.");
            }
        } else {
            // This should not happen with proper verification, but just in case
            DeftAutoEatMod.LOGGER.error("Final verification failed: Food no longer in hotbar slot 8 - aborting and entering cooldown");
            lastFailureTime = System.currentTimeMillis();
            abortedDueToFailure = true;
            waitingForSwapVerification = false; // Ensure verification stops
            DeftAutoEatMod.LOGGER.info("Auto-eating aborted due to server sync issues. Cooldown active for 5 seconds.");
        }
    }

    /**
     * The session ends when more than 10 s have passed since lastEatTime, when hunger has risen
     * above its start value, or when the main hand no longer holds food. Otherwise the use key is
     * kept pressed.
     */
    private void handleEatingState(class_746 player) {
        long currentTime = System.currentTimeMillis();
        long eatingDuration = currentTime - lastEatTime;
        class_310 client = class_310.method_1551();

        // Stop eating after 10 seconds (safety check)
        if (eatingDuration > 10000) {
            DeftAutoEatMod.LOGGER.info("Auto-eating timed out after 10 seconds");
            finishEating(player);
            return;
        }

        int currentHunger = player.method_7344().method_7586();
        
        // If hunger increased, eating was successful
        if (currentHunger > hungerBeforeEating) {
            DeftAutoEatMod.LOGGER.info("Eating successful - hunger increased from " + hungerBeforeEating + " to " + currentHunger);
            finishEating(player);
            return;
        }

        // Since we're using main hand detection, check if we're still holding/using food
        // Always use the main hand since we're eating from main hand
        class_1268 eatingHand = class_1268.field_5808;
        class_1799 mainHandItem = player.method_6047();
        // Hunger is checked first, so a stack that runs out on the same tick as the hunger rise is
        // still logged as a success.
        if (mainHandItem.method_7960() || !isFoodItem(mainHandItem)) {
            DeftAutoEatMod.LOGGER.info("Food item consumed from main hand");
            finishEating(player);
            return;
        }

        // Simulate continuous use while eating
        if (simulatingContinuousUse) {
            try {
                // Continuously hold the use key - this is how players eat by clicking and holding
                // Set the key as pressed each tick to simulate holding it
                client.field_1690.field_1904.method_23481(true);
                
                // If the interaction stopped, restart it
                if (!player.method_6115() && eatingDuration > 200) {
                    // The interaction is re-sent only after 200 ms, giving the first one time to
                    // register. A successful restart resets lastEatTime and so pushes the 10 s
                    // timeout back.
                    class_1269 result = client.field_1761.method_2919(player, eatingHand);
                    if (result.method_23665()) {
                        DeftAutoEatMod.LOGGER.debug("Restarted eating (" + eatingHand + ")");
                        lastEatTime = currentTime; // Update timer when restarted
                    }
                }
            } catch (Exception e) {
                DeftAutoEatMod.LOGGER.error("Exception during eating simulation: " + e.getMessage());
                finishEating(player);
                return;
            }
        }

        // Log progress occasionally
        if (eatingDuration % 1000 == 0 && eatingDuration > 0) { // Every second
            DeftAutoEatMod.LOGGER.info("Eating... Duration: " + (eatingDuration / 1000.0) + "s, Hunger: " + currentHunger + ", Using item: " + player.method_6115() + ", Simulating: " + simulatingContinuousUse);
        }
    }

    /**
     * Each run executes one entry, then skips INVENTORY_ACTION_DELAY runs, so every entry takes 4
     * ticks, padding included. Entries run at ticks T, T+4, T+8 and so on.
     */
    private void processScheduledActions() {
        if (actionDelayCounter > 0) {
            actionDelayCounter--;
            return;
        }
        
        if (!scheduledActions.isEmpty()) {
            Runnable action = scheduledActions.poll();
            action.run();
            actionDelayCounter = INVENTORY_ACTION_DELAY; // Set delay before next action
        }
    }
    
    /**
     * delayTicks counts padding entries, not ticks, and each entry costs 4 ticks. Entries queue
     * behind anything already waiting, so delays add up across calls. With delays 0, 3, 6 and 9 in
     * finishEating, the last click is entry 22, 84 ticks after the first.
     */
    private void scheduleInventoryAction(Runnable action, int delayTicks) {
        // Add delay as scheduled actions
        for (int i = 0; i < delayTicks; i++) {
            scheduledActions.offer(() -> {});
        }
        scheduledActions.offer(action);
    }
    
    private void safeClickSlot(int syncId, int slot, int button, class_1713 actionType, class_746 player) {
        class_310 client = class_310.method_1551();
        client.field_1761.method_2906(syncId, slot, button, actionType, player);
        lastSlotClickTime = System.currentTimeMillis();
    }
    
    private void finishEating(class_746 player) {
        class_310 client = class_310.method_1551();
        // Captured once and reused by every queued click, so all four clicks carry the same sync
        // id.
        int syncId = player.field_7498.field_7763;
        
        // Stop simulating continuous use
        if (simulatingContinuousUse) {
            client.field_1690.field_1904.method_23481(false);
            DeftAutoEatMod.LOGGER.info("Reset use key state and stopped continuous use simulation");
        }
        
        // Restore original item to hotbar slot 8 if food was moved there from the inventory
        if (foodSlot >= 9 && foodSlot <= 35 && foodMovedToHotbarSlot8) {
            // The field is reset to empty later in this method, before any queued action runs, so
            // the lambdas need this local copy.
            final class_1799 originalItem = originalHotbarSlot8Item;
            // Clear hotbar slot 8 first
            scheduleInventoryAction(() -> {
                if (!player.method_31548().method_5438(8).method_7960()) {
                    DeftAutoEatMod.LOGGER.info("Hotbar slot 8 cleanup: Removing current item");
                    // Puts whatever is in slot 8, leftover food or anything else, on the cursor.
                    safeClickSlot(syncId, 44, 0, class_1713.field_7790, player);
                }
            }, 0);
            
            // Place item in inventory slot
            scheduleInventoryAction(() -> {
                // Find an empty inventory slot and place the cursor item there
                boolean placed = false;
                // Only main-inventory slots are tried; hotbar slots are not searched.
                for (int i = 9; i <= 35; i++) {
                    if (player.method_31548().method_5438(i).method_7960()) {
                        DeftAutoEatMod.LOGGER.info("Hotbar slot 8 cleanup: Placing item in inventory slot " + i);
                        safeClickSlot(syncId, i, 0, class_1713.field_7790, player);
                        placed = true;
                        break;
                    }
                }
                
                // If no empty slot found, drop the item
                if (!placed) {
                    DeftAutoEatMod.LOGGER.info("Hotbar slot 8 cleanup: Dropping item (inventory full)");
                    safeClickSlot(syncId, -999, 0, class_1713.field_7790, player);
                }
            }, 3);
            
            // Find original item in inventory and move it back
            scheduleInventoryAction(() -> {
                for (int i = 9; i <= 35; i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    // Takes the first stack in 9-35 that compares equal to the saved item. If none
                    // matches, nothing is picked up here, and the next queued click on slot 44
                    // still runs.
                    if (class_1799.method_7984(stack, originalItem)) {
                        DeftAutoEatMod.LOGGER.info("Hotbar slot 8 restoration: Moving original item from slot " + i + " back to hotbar slot 8");
                        safeClickSlot(syncId, i, 0, class_1713.field_7790, player);
                        break;
                    }
                }
            }, 6);
            
            // Place original item in hotbar slot 8
            scheduleInventoryAction(() -> {
                DeftAutoEatMod.LOGGER.info("Hotbar slot 8 restoration: Placing original item in hotbar slot 8");
                safeClickSlot(syncId, 44, 0, class_1713.field_7790, player);
            }, 9);
        }
        
        // Log final eating status
        int currentHunger = player.method_7344().method_7586();
        boolean hungerIncreased = currentHunger > hungerBeforeEating;
        DeftAutoEatMod.LOGGER.info("Finished auto-eating. Hunger: " + hungerBeforeEating + " -> " + currentHunger + " (Success: " + hungerIncreased + ")");
        DeftAutoEatMod.LOGGER.info("Hotbar slot 8 restoration: Original was " + 
            (originalHotbarSlot8Item.method_7960() ? "empty" : originalHotbarSlot8Item.method_7909().method_63680().getString()) + 
            ", now is " + 
            (player.method_31548().method_5438(8).method_7960() ? "empty" : player.method_31548().method_5438(8).method_7909().method_63680().getString()));
        
        // Restore the original selected slot if it was changed during this eating session.
        if (originalSelectedSlot != -1) {
            // Switching back happens now, while the slot 8 restoration is still queued and
            // finishes many ticks later.
            player.method_31548().method_61496(originalSelectedSlot);
            DeftAutoEatMod.LOGGER.info("Restored original selected slot: " + originalSelectedSlot);
            originalSelectedSlot = -1;
        }

        isEating = false;
        simulatingContinuousUse = false;
        originalHotbarSlot8Item = class_1799.field_8037;
        foodSlot = -1;
        
        // Reset eating attempts if successful or if max attempts reached
        if (hungerIncreased || eatingAttempts >= MAX_EATING_ATTEMPTS) {
            // Attempts accumulate across sessions that end without a hunger rise, and reset once
            // they reach five.
            eatingAttempts = 0;
        }
    }

    /**
     * Returns a hotbar slot 0-8 if any acceptable food is there, else a slot 9-35, else -1. A
     * favorite match returns at once within each range, and hotbar food of any priority beats
     * inventory food.
     */
    private int findBestFoodInInventory(class_1661 inventory) {
        int bestSlot = -1;
        int bestPriority = -1;
        int bestHungerValue = 0;

        // Check if we have a favorite food set and intelligent selection is enabled
        if (AutoEatConfig.intelligentFoodSelection && !AutoEatConfig.favoriteFoodType.isEmpty()) {
            // First, check hotbar slots 0-8 for favorite food
            for (int i = 0; i <= 8; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (isFoodItem(stack)) {
                    class_1792 item = stack.method_7909();
                    if (!AutoEatConfig.isFoodBlacklisted(item)) {
                        class_2960 itemId = class_7923.field_41178.method_10221(item);
                        if (itemId.toString().equals(AutoEatConfig.favoriteFoodType)) {
                            DeftAutoEatMod.LOGGER.info("Found favorite food in hotbar slot " + i + ": " + item.method_63680().getString());
                            return i;
                        }
                    }
                }
            }
        }

        // Find best food by priority and hunger value in hotbar slots 0-8
        for (int i = 0; i <= 8; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isFoodItem(stack)) {
                class_1792 item = stack.method_7909();
                if (!AutoEatConfig.isFoodBlacklisted(item)) {
                    int priority = AutoEatConfig.getFoodPriority(item);
                    class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
                    
                    if (foodComponent != null) {
                        int hungerValue = foodComponent.comp_2491();
                        
                        // Prefer higher priority, then higher hunger value
                        if (bestSlot == -1 || priority > bestPriority || 
                            (priority == bestPriority && hungerValue > bestHungerValue)) {
                            // The bestSlot == -1 clause accepts the first food even when its
                            // priority is below the starting -1. Ties on both priority and hunger
                            // keep the lower slot.
                            bestSlot = i;
                            bestPriority = priority;
                            bestHungerValue = hungerValue;
                        }
                    }
                }
            }
        }

        // If found in hotbar, return it
        if (bestSlot != -1) {
            DeftAutoEatMod.LOGGER.info("Selected hotbar food in slot " + bestSlot + " (priority: " + bestPriority + ", hunger: " + bestHungerValue + ")");
            return bestSlot;
        }

        // No food in hotbar slots 0-8: look in the main inventory; it gets moved to the hotbar later
        if (AutoEatConfig.intelligentFoodSelection && !AutoEatConfig.favoriteFoodType.isEmpty()) {
            for (int i = 9; i <= 35; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (isFoodItem(stack)) {
                    class_1792 item = stack.method_7909();
                    if (!AutoEatConfig.isFoodBlacklisted(item)) {
                        class_2960 itemId = class_7923.field_41178.method_10221(item);
                        if (itemId.toString().equals(AutoEatConfig.favoriteFoodType)) {
                            DeftAutoEatMod.LOGGER.info("Found favorite food in inventory slot " + i + ": " + item.method_63680().getString());
                            return i;
                        }
                    }
                }
            }
        }

        // Reset best values for inventory search
        bestSlot = -1;
        bestPriority = -1;
        bestHungerValue = 0;

        // Find best food in inventory slots 9-35
        for (int i = 9; i <= 35; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isFoodItem(stack)) {
                class_1792 item = stack.method_7909();
                if (!AutoEatConfig.isFoodBlacklisted(item)) {
                    int priority = AutoEatConfig.getFoodPriority(item);
                    class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
                    
                    if (foodComponent != null) {
                        int hungerValue = foodComponent.comp_2491();
                        
                        // Prefer higher priority, then higher hunger value
                        if (bestSlot == -1 || priority > bestPriority || 
                            (priority == bestPriority && hungerValue > bestHungerValue)) {
                            bestSlot = i;
                            bestPriority = priority;
                            bestHungerValue = hungerValue;
                        }
                    }
                }
            }
        }

        if (bestSlot != -1) {
            DeftAutoEatMod.LOGGER.info("Selected inventory food in slot " + bestSlot + " (priority: " + bestPriority + ", hunger: " + bestHungerValue + ") - will use hotbar slot 8");
        }

        return bestSlot;
    }

    /**
     * Counts as food only when the stack is non-empty and its food component has a value above 0.
     */
    private boolean isFoodItem(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        
        class_4174 foodComponent = stack.method_58694(class_9334.field_50075);
        
        return foodComponent != null && foodComponent.comp_2491() > 0;
    }
}

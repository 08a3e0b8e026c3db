/*
 * Stand-in for the 32-bit sandbox's IPC types (host program not rebuilt): the launch parameters
 * handed to a sandboxed game.
 */
package com.modifier.ipc;

public class ModMessage {
}

/*
 * A single-method time source that callers read in milliseconds.
 */
package time;

/* 毫秒时钟：墙上时间或开机时间 */
public interface Clock {
   long now();
}
